/*
 * Binds one coupon to a list row: its name, its scope as the description, and its valid period put
 * through a string resource. ButterKnife looks up the views once in the constructor, and each bind
 * only refills their text.
 */
package com.welralor.yunshopphone.ui.adapter.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.CardCouponListResponse;

import me.evvedor.toolkit.adapter.AbstractBaseRecyclerAdapter;

public class CouponViewHolder extends AbstractBaseRecyclerAdapter.AbstractViewHolder<CardCouponListResponse.Coupons.Coupon> {
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.description)
    TextView mDescription;
    @BindView(R.id.validPeriod)
    TextView mValidPeriod;
    public CouponViewHolder(Context context, View itemView) {
        super(context, itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onBind() {
        CardCouponListResponse.Coupons.Coupon coupon = getData();
        mName.setText(coupon.name);
        // The description view shows the coupon's scope field.
        mDescription.setText(coupon.scope);
        mValidPeriod.setText(context.getString(R.string.format_coupon_valid_period, coupon.validPeriod));
    }
}
