/*
 * Fetches the card coupon list from the web service as a TaskFragment task and passes the card
 * field of the response data to the view. The presenter is its own completion listener, so results
 * reach onComplete only after loadVipCards has started the task.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.CardCouponListResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.VipCardView;

import me.evvedor.toolkit.task.TaskFragment;

public class VipCardPresenter extends Presenter<VipCardView> implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CardCouponListResponse>> {
    public VipCardPresenter(VipCardView view) {
        super(view);
    }

    public void loadVipCards(boolean showLoadingIndicator) {
        TaskFragment.startTask(
                getView().getActivity(),
                mSharedComponents.mWebService.cardCouponList(),
                this,
                getView(), showLoadingIndicator,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<CardCouponListResponse> result) {
        getView().showVipCards(result.data.card);
    }
}
