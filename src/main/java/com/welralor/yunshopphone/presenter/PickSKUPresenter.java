/*
 * Fetches one customer's detail from the web service and hands the unwrapped data to the
 * SKU-picking view. The loading indicator is shown, and both the session-expiry and error filters
 * are passed.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.PickSKUView;

import me.evvedor.toolkit.task.TaskFragment;

public class PickSKUPresenter extends Presenter<PickSKUView> {

    public PickSKUPresenter(PickSKUView view) {
        super(view);
    }

    public void loadCustomerDetail(long customerId) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.customerDetail(customerId),
                returnValue -> getView().showCustomer(returnValue.data),
                getView(), true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }


}
