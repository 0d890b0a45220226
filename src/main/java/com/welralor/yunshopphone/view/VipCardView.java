/*
 * Display contract that receives VIP cards as the VipCards part of a card and coupon list
 * response.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.presenter.VipCardPresenter;

/**
 * 会员卡列表 View
 */
public interface VipCardView extends PresenterView<VipCardPresenter> {
    void showVipCards(CardCouponListResponse.VipCards vipCards) ;
}
