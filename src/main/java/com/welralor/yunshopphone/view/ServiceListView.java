package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.ServiceCategoryResponse;
import com.welralor.yunshopphone.presenter.ServiceListPresenter;

import java.util.List;

/**
 * 项目界面 View
 */
public interface ServiceListView extends PresenterView<ServiceListPresenter> {
    /**
     * 显示项目列表
     */
    void showService(List<ServiceCategoryResponse> services) ;
}
