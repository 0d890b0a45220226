/*
 * Display contract that receives work detail and a success signal.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.presenter.DebtPresenter;

public interface DebtView extends PresenterView<DebtPresenter> {
    /**
     * Has no arguments, so only the fact of success is reported.
     */
    void showCheckoutSuccess() ;

    void showWorkDetail(WorkDetailResponse workDetailResponse) ;
}
