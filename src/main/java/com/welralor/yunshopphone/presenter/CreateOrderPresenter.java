/*
 * Supports a screen that creates or edits a work order. It looks up a customer by phone, car
 * number or id, loads an existing work for editing, and submits create or edit requests. Each call
 * starts its own TaskFragment task, shows the load indicator, applies the session-expiry and error
 * filters, and passes a lambda for the result. Lookups end in showCustomer or showWorkDetail,
 * while successful saves show a toast and call exit on the view.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.request.CreateWorkRequest;
import com.welralor.yunshopphone.network.request.EditWorkRequest;
import com.welralor.yunshopphone.network.response.CustomerResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.view.CreateOrderView;

import me.evvedor.toolkit.task.TaskFragment;

public class CreateOrderPresenter extends Presenter<CreateOrderView> {

    public CreateOrderPresenter(CreateOrderView view) {
        super(view);
    }

    /**
     * Asks for the first page of up to 20 customers matching the phone and uses only the first
     * match. With no match, it shows a fresh CustomerResponse carrying just the typed phone, so
     * the view still receives the number.
     */
    public void loadCustomerByPhone(String phone) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.customerList(phone, null, 1, 20),
                result -> {
                        if (result.data.data != null && result.data.data.size() > 0) {
                            getView().showCustomer(result.data.data.get(0));
                        } else {
                            CustomerResponse customer = new CustomerResponse();
                            customer.phone = phone;
                            getView().showCustomer(customer);
                        }
                }, getView(), true, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    /**
     * Works like the phone lookup but filters by car number; an empty result yields a blank
     * customer with only carNumber set.
     */
    public void loadCustomerByCarNumber(String carNumber) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.customerList(null, carNumber, 1, 20),
                result -> {
                    if (result.data.data != null && result.data.data.size() > 0) {
                        getView().showCustomer(result.data.data.get(0));
                    } else {
                        CustomerResponse customer = new CustomerResponse();
                        customer.carNumber = carNumber;
                        getView().showCustomer(customer);
                    }
                }, getView(), true, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    public void createWork(CreateWorkRequest req) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.createWork(req),
                result -> {
                    getView().showToast(R.string.notification_create_work_success);
                    getView().exit();
                }, getView(), true, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }


    /**
     * Unlike the list lookups, this has no fallback for a missing customer and shows result.data
     * directly.
     */
    public void loadCustomerById(long customerId) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.customerDetail(customerId),
                result -> getView().showCustomer(result.data), getView(), true, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    /**
     * The result goes through showWorkDetailResult, which forwards result.data to the view.
     */
    public void loadWorkDetail(long workId) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.workDetail(workId),
                result -> showWorkDetailResult(result), getView(), true, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    private void showWorkDetailResult(ResponseWrapper<WorkDetailResponse> result) {
        getView().showWorkDetail(result.data);
    }

    /**
     * On success it shows the edit toast and exits through onWorkEdited, in the same way as the
     * createWork flow.
     */
    public void editWork(long workId, EditWorkRequest request) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.editWork(workId, request),
                result -> onWorkEdited(result), getView(), true, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    private void onWorkEdited(ResponseWrapper<?> result) {
        getView().showToast(R.string.notification_edit_work_success);
        getView().exit();
    }
}
