/*
 * Display contract that receives customer detail while SKUs are being picked.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CustomerDetailResponse;
import com.welralor.yunshopphone.presenter.PickSKUPresenter;

public interface PickSKUView extends PresenterView<PickSKUPresenter> {
    void showCustomer(CustomerDetailResponse customerDetailResponse) ;
}
