/*
 * RecyclerView adapter for coupons that inflates a coupon row layout and binds it through a coupon
 * holder.
 */
package com.welralor.yunshopphone.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.ui.adapter.holder.CouponViewHolder;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class CouponAdapter extends AbstractBaseRecyclerAdapter<CardCouponListResponse.Coupons.Coupon, CouponViewHolder> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only one view type exists, so every row gets the same layout and holder.
        return new CouponViewHolder(context, LayoutInflater.from(context).inflate(R.layout.layout_coupon_list_item, parent, false));
    }

}
