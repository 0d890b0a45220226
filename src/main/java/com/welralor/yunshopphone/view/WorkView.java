package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.WorkListResponse;
import com.welralor.yunshopphone.presenter.WorkPresenter;

/**
 * 下班流水列表 View
 */
public interface WorkView extends PresenterView<WorkPresenter> {
    /**
     * 显示下班流水列表
     */
    void showWorkList(WorkListResponse workListResponse);
}
