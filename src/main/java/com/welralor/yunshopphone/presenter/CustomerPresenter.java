/*
 * Pages through customers matching a keyword and passes each page to the view.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.CustomerListResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.CustomerView;

import me.evvedor.toolkit.task.TaskFragment;

public class CustomerPresenter extends Presenter<CustomerView> implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<CustomerListResponse>> {
    public CustomerPresenter(CustomerView view) {
        super(view);
    }


    public void loadCustomers(String keyword, int page, boolean showIndicator) {
        // The keyword goes in as the phone filter with no car number, and each page holds a fixed
        // 20 customers.
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.customerList(keyword, null, page, 20), this, getView(),
                showIndicator, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<CustomerListResponse> result) {
        // Each completed page is passed to addCustomers; nothing here tracks the current page or
        // clears earlier results.
        getView().addCustomers(result.data.data);
    }
}
