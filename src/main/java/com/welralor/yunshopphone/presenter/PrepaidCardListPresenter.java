/*
 * Loads a customer's prepaid cards from the web service for a list view.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.PrepaidCardListView;

import java.util.List;

import me.evvedor.toolkit.task.TaskFragment;

/**
 * Acts as its own completion listener, so every card request started by loadPrepaidCards ends in
 * onComplete.
 */
public class PrepaidCardListPresenter extends Presenter<PrepaidCardListView>
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<CardResponse>>> {

    public PrepaidCardListPresenter(PrepaidCardListView view) {
        super(view);
    }

    /**
     * The caller chooses whether the loading indicator shows; the session-expiry and error filters
     * are always passed.
     */
    public void loadPrepaidCards(boolean showLoadingIndicator, long customerId) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.card(customerId),
                this, getView(),
                showLoadingIndicator,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<List<CardResponse>> returnValue) {
        // Only the wrapper's data list reaches the view.
        getView().showPrepaidCards(returnValue.data);
    }
}
