/*
 * Loads one VIP card's detail from the web service, always with the loading indicator and both the
 * session-expiry and error filters.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.CardDetailResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.VipCardDetailView;

import me.evvedor.toolkit.task.TaskFragment;

/**
 * Acts as its own listener, so the card detail response lands in onComplete below.
 */
public class VipCardDetailPresenter extends Presenter<VipCardDetailView>
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CardDetailResponse>> {

    public VipCardDetailPresenter(VipCardDetailView view) {
        super(view);
    }

    public void loadVipCardDetail(long cardId) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.cardDetail(cardId),
                this, getView(),
                true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    /**
     * Only the wrapper's data, the card detail, reaches the view.
     */
    @Override
    public void onComplete(ResponseWrapper<CardDetailResponse> result) {
        getView().showCardDetail(result.data);
    }
}
