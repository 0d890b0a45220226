/*
 * Shows a service SKU row with its name and price, and lets a long press mark or unmark the
 * service as common. The long press opens a CommonDialogFragment with this holder as listener, and
 * its answer returns through onSetCommon or onCancelCommon, which call the presenter with the
 * "service" kind and the SKU id. Unlike the product row, no stock is shown.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.presenter.SKUPresenter;
import com.welralor.yunshopphone.ui.fragment.CommonDialogFragment;

import java.util.Set;

public class CommonSKUServiceViewHolder extends SKUViewHolder
        implements CommonDialogFragment.OnCommonListener, View.OnLongClickListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    public CommonSKUServiceViewHolder(Context context, View itemView, Set<ShoppingCartItem> selectedItems,
                                     FragmentManager manager, SKUPresenter presenter) {
        super(context, itemView, selectedItems, manager, presenter);
        // Registered on the whole row before ButterKnife fills the text views.
        itemView.setOnLongClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {
        super.onBind();
        ShoppingCartItem data = getData();
        mTitle.setText(data.sku.getName());
        mPrice.setText(context.getString(R.string.format_price, data.sku.getPrice()));
    }

    @Override
    public boolean onLongClick(View v) {
        new CommonDialogFragment()
                .show(mManager, !getData().sku.isCommon(), this);
        // Returning true consumes the long press so no click follows.
        return true;
    }

    @Override
    public void onSetCommon() {
        // The "service" kind, the SKU id and true mark it common; onCancelCommon sends false.
        mPresenter.setCommon("service", getData().sku.getId(), true);
    }

    @Override
    public void onCancelCommon() {
        mPresenter.setCommon("service", getData().sku.getId(), false);
    }
}
