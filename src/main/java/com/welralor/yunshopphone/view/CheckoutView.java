/*
 * Display contract for a work list, which it receives as one WorkListResponse object.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.WorkListResponse;
import com.welralor.yunshopphone.presenter.CheckoutPresenter;

/**
 * 下班流水列表 View
 */
public interface CheckoutView extends PresenterView<CheckoutPresenter> {
    /**
     * Receives the whole list response, not individual entries.
     */
    void showWorkList(WorkListResponse workListResponse);
}
