/*
 * Loads one customer's details by id and shows them. The presenter is its own completion listener,
 * so the result of loadCustomerDetail is delivered to onComplete.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.CustomerDetailView;

import me.evvedor.toolkit.task.TaskFragment;

public class CustomerDetailPresenter extends Presenter<CustomerDetailView> implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CustomerDetailResponse>> {
    public CustomerDetailPresenter(CustomerDetailView view) {
        super(view);
    }

    public void loadCustomerDetail(long customerId) {
        // Always shows the load indicator and applies the session-expiry and error filters.
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.customerDetail(customerId), this, getView(), true,
                mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<CustomerDetailResponse> result) {
        // result.data is passed unchanged to the view.
        getView().showCustomerDetail(result.data);
    }
}
