/*
 * Searches services by keywords through the web service for a service list view. The class acts as
 * its own completion listener.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.network.response.ServiceCategoryResponse;
import com.welralor.yunshopphone.view.ServiceListView;

import java.util.List;

import me.evvedor.toolkit.task.TaskFragment;

public class ServiceListPresenter extends Presenter<ServiceListView>
        implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<ServiceCategoryResponse>>> {
    public ServiceListPresenter(ServiceListView view) {
        super(view);
    }

    /**
     * The caller chooses whether the loading indicator shows; the session-expiry and error filters
     * are always passed.
     */
    public void loadService(boolean showLoadingIndicator, String keywords) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.serviceList(keywords),
                this, getView(),
                showLoadingIndicator,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<List<ServiceCategoryResponse>> returnValue) {
        // Only the wrapper's data, the category list, reaches the view.
        getView().showService(returnValue.data);
    }

}
