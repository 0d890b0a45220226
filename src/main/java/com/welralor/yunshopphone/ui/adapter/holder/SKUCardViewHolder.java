/*
 * Shows a card SKU row in a selectable list: the card's detail type, name, card type and name,
 * initial and current count, and valid end. It first runs SKUViewHolder's binding, then fills its
 * texts through string resources and sets the count controller's maximum to the card's current
 * count. The row's type view is bound but not filled here.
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

public class SKUCardViewHolder extends SKUViewHolder {
    @BindView(R.id.type)
    TextView mType;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.cardType)
    TextView mCardType;
    @BindView(R.id.targetType)
    TextView mTargetType;
    @BindView(R.id.originalStock)
    TextView mOriginalStock;
    @BindView(R.id.stock)
    TextView mStock;
    @BindView(R.id.validPeriod)
    TextView mValidPeriod;

    public SKUCardViewHolder(Context context, View itemView, Set<ShoppingCartItem> selectedItems,
                             FragmentManager manager, SKUPresenter presenter) {
        super(context, itemView, selectedItems, manager, presenter);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {
        // The parent bind runs first so the maximum set below is the last word on the controller.
        super.onBind();
        // Unchecked: the SKU is assumed to be a CardResponse, as the generic type is not checked.
        ShoppingCartItem<CardResponse> item = getData();
        // The card's fields are read directly from the response rather than through the SKU
        // getters.
        CardResponse card = item.sku;
        mTargetType.setText(context.getString(R.string.format_card_sku_type, card.cardDetailType));
        mTitle.setText(card.getName());
        mCardType.setText(context.getString(R.string.format_card_type, card.cardTypeDisplay, card.cardName));
        mOriginalStock.setText(context.getString(R.string.format_card_original_stock, card.initialNumber));
        mStock.setText(context.getString(R.string.format_card_stock, card.currentNumber));
        mValidPeriod.setText(context.getString(R.string.format_card_item_valid_period, card.validEndDisplay));
        // For example, a card with currentNumber 3 gets a maximum of 3 on the controller.
        mCountController.setMaxValue(card.currentNumber);
    }
}
