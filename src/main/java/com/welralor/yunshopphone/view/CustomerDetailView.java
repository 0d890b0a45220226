/*
 * Display contract that shows the details of one customer.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.presenter.CustomerDetailPresenter;

public interface CustomerDetailView extends PresenterView<CustomerDetailPresenter> {
    /**
     * Receives a single detail response object for one customer.
     */
    void showCustomerDetail(CustomerDetailResponse customerDetailResponse) ;
}
