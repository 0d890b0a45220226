/*
 * Lists prepaid card SKUs in the cart with two row kinds. Card-like SKU types use a card holder,
 * and coupons use a coupon holder. Each holder gets the shared cart set, the fragment manager and
 * the presenter inherited from SKUListAdapter.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.model.SKU;
import com.welralor.yunshopphone.model.ShoppingCartItem;
import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.ui.adapter.holder.SKUCardViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.SKUCouponViewHolder;
import com.welralor.yunshopphone.ui.adapter.holder.SKUViewHolder;

import java.util.Set;

public class PrepaidCardListAdapter extends SKUListAdapter<ShoppingCartItem<CardResponse>, SKUViewHolder> {

    /**
     * View type ids returned by getItemViewType and read by onCreateViewHolder to choose layout
     * and holder.
     */
    private static final int TYPE_CARD = 1;
    private static final int TYPE_COUPON = 2;

    /**
     * Cart set and fragment manager are only kept to pass to each holder.
     */
    private Set<ShoppingCartItem> mCart;
    private FragmentManager mManager;

    public PrepaidCardListAdapter(Context context, Set<ShoppingCartItem> cart, FragmentManager manager) {
        super(context);
        mCart = cart;
        mManager = manager;
    }

    @Override
    public SKUViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SKUViewHolder holder;
        switch (viewType) {
            case TYPE_CARD:
                holder = new SKUCardViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_card_sku_list_item, parent, false), mCart, mManager, mPresenter);
                break;
            case TYPE_COUPON:
                holder = new SKUCouponViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_coupon_sku_list_item, parent, false), mCart, mManager, mPresenter);
                break;
            default:
                holder = null;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        ShoppingCartItem<CardResponse> item = getItem(position);
        int type;
        // The VIP card and the three card kinds (product, service, benefit) all share the card
        // layout. A coupon gets its own layout, and any other SKU type falls back to the base view
        // type.
        switch (item.sku.getSKUType()) {
            case SKU.SKU_TYPE_VIP_CARD:
            case SKU.SKU_TYPE_CARD_PRODUCT:
            case SKU.SKU_TYPE_CARD_SERVICE:
            case SKU.SKU_TYPE_CARD_BENEFIT:
                type = TYPE_CARD;
                break;
            case SKU.SKU_TYPE_COUPON:
                type = TYPE_COUPON;
                break;
            default:
                type = super.getItemViewType(position);
        }
        return type;
    }
}
