/*
 * Binds a service row in the SKU picking list with a common marker, name and price but no stock
 * line, on top of SKUViewHolder's count and cart handling. A long press opens
 * CommonDialogFragment, and its callbacks ask SKUPresenter to mark or unmark this service's id as
 * common.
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

public class SKUServiceViewHolder extends SKUViewHolder implements CommonDialogFragment.OnCommonListener, View.OnLongClickListener {

    @BindView(R.id.common)
    TextView mCommon;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;

    public SKUServiceViewHolder(Context context, View itemView, Set<ShoppingCartItem> cart, FragmentManager manager, SKUPresenter presenter) {
        super(context, itemView, cart, manager, presenter);
        itemView.setOnLongClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {
        super.onBind();
        ShoppingCartItem data = getData();
        // The marker is hidden with GONE, so non-common rows collapse the space it would use.
        mCommon.setVisibility(data.sku.isCommon() ? View.VISIBLE : View.GONE);
        mTitle.setText(data.sku.getName());
        mPrice.setText(context.getString(R.string.format_price, data.sku.getPrice()));
    }

    @Override
    public boolean onLongClick(View v) {
        // Passes the inverse of the current common flag to the dialog, and returns true so the
        // long press is consumed.
        new CommonDialogFragment().show(mManager, !getData().sku.isCommon(), this);
        return true;
    }

    @Override
    public void onSetCommon() {
        // Sends the kind "service" with the SKU id; the product holder makes the same call with
        // "product".
        mPresenter.setCommon("service", getData().sku.getId(), true);
    }

    @Override
    public void onCancelCommon() {
        mPresenter.setCommon("service", getData().sku.getId(), false);
    }
}
