/*
 * Shows a product SKU row with its name, price and stock, and lets a long press mark or unmark the
 * product as common. The long press opens a CommonDialogFragment with this holder as its listener;
 * the dialog's choice comes back through onSetCommon or onCancelCommon, which send the SKU id to
 * the presenter under the "product" kind. SKUViewHolder's onBind runs before this class fills its
 * own texts.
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

public class CommonSKUProductViewHolder extends SKUViewHolder
        implements CommonDialogFragment.OnCommonListener, View.OnLongClickListener {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.stock)
    TextView mStock;
    public CommonSKUProductViewHolder(Context context, View itemView, Set<ShoppingCartItem> selectedItems,
                                      FragmentManager manager, SKUPresenter presenter) {
        super(context, itemView, selectedItems, manager, presenter);
        // This holder handles the long press itself; ButterKnife then fills the bound text views.
        itemView.setOnLongClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {
        super.onBind();
        ShoppingCartItem data = getData();
        mTitle.setText(data.sku.getName());
        // Price and stock are put through string resources, so their display format lives in the
        // resources.
        mPrice.setText(context.getString(R.string.format_price, data.sku.getPrice()));
        mStock.setText(context.getString(R.string.format_stock, data.sku.getStock()));
    }

    @Override
    public boolean onLongClick(View v) {
        new CommonDialogFragment()
                .show(mManager, !getData().sku.isCommon(), this);
        // Returning true consumes the long press so no ordinary click follows it.
        return true;
    }

    @Override
    public void onSetCommon() {
        // The "product" kind, the SKU id and true mark it common; onCancelCommon sends false.
        mPresenter.setCommon("product", getData().sku.getId(), true);
    }

    @Override
    public void onCancelCommon() {
        mPresenter.setCommon("product", getData().sku.getId(), false);
    }
}
