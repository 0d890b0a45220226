/*
 * Binds a coupon or card entry in the SKU picking list. The count stepper and cart bookkeeping
 * come from SKUViewHolder. This class adds the title and the formatted validity end text, and caps
 * the count at the card's current number.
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
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.presenter.SKUPresenter;

import java.util.Set;

public class SKUCouponViewHolder extends SKUViewHolder {
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.validPeriod)
    TextView mValidPeriod;

    public SKUCouponViewHolder(Context context, View itemView, Set<ShoppingCartItem> cart, FragmentManager manager, SKUPresenter presenter) {
        super(context, itemView, cart, manager, presenter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {
        // The base bind runs first so that the ceiling set below replaces the stock-based ceiling
        // the base applies. In the other order, the stock limit would win.
        super.onBind();
        ShoppingCartItem<CardResponse> data = getData();
        mTitle.setText(data.sku.getName());
        mValidPeriod.setText(context.getString(R.string.format_card_item_valid_period, data.sku.validEndDisplay));
        mCountController.setMaxValue(data.sku.currentNumber);
    }
}
