/*
 * Display contract for order creation, which receives customer data in two forms plus work detail.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.network.response.CustomerResponse;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.presenter.CreateOrderPresenter;

public interface CreateOrderView extends PresenterView<CreateOrderPresenter> {
    /**
     * This overloads the next method, so the argument's static type picks which one runs. A bare
     * null argument would be ambiguous and would not compile.
     */
    void showCustomer(CustomerDetailResponse customerDetailResponse) ;
    void showCustomer(CustomerResponse customerResponse) ;
    void showWorkDetail(WorkDetailResponse workDetailResponse) ;
}
