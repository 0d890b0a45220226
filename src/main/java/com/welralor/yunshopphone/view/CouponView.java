package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.presenter.CouponPresenter;

/**
 * 优惠券列表界面 View
 */
public interface CouponView extends PresenterView<CouponPresenter> {
    /**
     * 展示优惠券
     */
    void showCoupons(CardCouponListResponse.Coupons coupons);
}
