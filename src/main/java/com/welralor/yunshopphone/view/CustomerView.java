package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CustomerResponse;
import com.welralor.yunshopphone.presenter.CustomerPresenter;

import java.util.List;

/**
 * 客户列表 View
 */
public interface CustomerView extends PresenterView<CustomerPresenter> {
    /**
     * 显示更多客户
     */
    void addCustomers(List<CustomerResponse> customerResponses);
}
