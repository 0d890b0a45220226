/*
 * Loads the user's card coupons and shows them. The presenter registers itself as the completion
 * listener, so the result of loadCoupons arrives in onComplete, while session expiry and errors go
 * to the shared filters.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.CouponView;

import me.evvedor.toolkit.task.TaskFragment;

public class CouponPresenter extends Presenter<CouponView> implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CardCouponListResponse>> {
    public CouponPresenter(CouponView view) {
        super(view);
    }


    public void loadCoupons(boolean showLoadIndicator) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.cardCouponList(), this, getView(),
                showLoadIndicator, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<CardCouponListResponse> result) {
        // Only the coupon list inside the response reaches the view; other fields of
        // CardCouponListResponse are not used here.
        getView().showCoupons(result.data.coupon);
    }
}
