/*
 * Binds a product row in the SKU picking list on top of SKUViewHolder's count and cart handling,
 * showing a common marker, name, price and stock. A long press opens CommonDialogFragment with
 * this holder as its listener. The dialog's set and cancel callbacks send the product's id to
 * SKUPresenter.setCommon with true or false.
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

public class SKUProductViewHolder extends SKUViewHolder implements CommonDialogFragment.OnCommonListener, View.OnLongClickListener {
    @BindView(R.id.common)
    TextView mCommon;

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.price)
    TextView mPrice;
    @BindView(R.id.stock)
    TextView mStock;

    public SKUProductViewHolder(Context context, View itemView, Set<ShoppingCartItem> cart, FragmentManager manager, SKUPresenter presenter) {
        super(context, itemView, cart, manager, presenter);
        itemView.setOnLongClickListener(this);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {
        super.onBind();
        ShoppingCartItem data = getData();
        // GONE rather than INVISIBLE, so the marker takes no space on rows that are not common.
        mCommon.setVisibility(data.sku.isCommon() ? View.VISIBLE : View.GONE);
        mTitle.setText(data.sku.getName());
        mPrice.setText(context.getString(R.string.format_price, data.sku.getPrice()));
        mStock.setText(context.getString(R.string.format_stock, data.sku.getStock()));
    }

    @Override
    public boolean onLongClick(View v) {
        // The flag passed is the inverse of the current state: a common item passes false, a
        // non-common one passes true. Returning true consumes the long press, so no ordinary click
        // follows it.
        new CommonDialogFragment().show(mManager, !getData().sku.isCommon(), this);
        return true;
    }

    @Override
    public void onSetCommon() {
        // The literal "product" tells the presenter the SKU kind; the service holder sends
        // "service" through the same call.
        mPresenter.setCommon("product", getData().sku.getId(), true);
    }

    @Override
    public void onCancelCommon() {
        mPresenter.setCommon("product", getData().sku.getId(), false);
    }
}
