package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.presenter.WorkDetailPresenter;

/**
 * 下班流水详情 View
 */
public interface WorkDetailView extends PresenterView<WorkDetailPresenter> {
    /**
     * 加载数据成功回调
     */
    void showWorkDetail(WorkDetailResponse workDetailResponse);
}
