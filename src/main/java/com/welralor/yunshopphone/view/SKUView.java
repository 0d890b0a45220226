package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.presenter.SKUPresenter;

/**
 * 商品界面 View
 */
public interface SKUView extends PresenterView<SKUPresenter> {
    /**
     * 设置常用商品的结果回调
     */
    void onCommonSet(long id, boolean success);
}
