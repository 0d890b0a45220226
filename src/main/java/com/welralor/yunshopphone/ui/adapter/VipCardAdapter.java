/*
 * Lists VIP cards from a card and coupon response, one row per card, by inflating the VIP card
 * layout and wrapping it in a VipCardViewHolder; storing the items and binding them is left to the
 * base adapter.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.ui.adapter.holder.VipCardViewHolder;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class VipCardAdapter extends AbstractBaseRecyclerAdapter<CardCouponListResponse.VipCards.VipCard,
        VipCardViewHolder> {
    public VipCardAdapter(Context context) {
        super(context);
    }

    @Override
    public VipCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView adds the row itself.
        return new VipCardViewHolder(context, LayoutInflater.from(context)
                .inflate(R.layout.layout_vip_card_list_item, parent, false));
    }
}
