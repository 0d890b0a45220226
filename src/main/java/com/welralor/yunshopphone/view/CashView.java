/*
 * Display contract for a checkout screen. Besides the shared View behaviour and presenter access,
 * it receives work detail, prepaid cards, other accounts and a success signal. Its presenter type
 * is imported from the network package.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.CashPresenter;
import com.welralor.yunshopphone.network.response.OtherAccountResponse;
import com.welralor.yunshopphone.network.response.PrepaidCardResponse;
import com.welralor.yunshopphone.network.response.WorkDetailResponse;

import java.util.List;

public interface CashView extends PresenterView<CashPresenter> {
    void showCheckoutSuccess() ;

    void showWorkDetail(WorkDetailResponse workDetailResponse) ;

    /**
     * Takes the whole prepaid card list in one call.
     */
    void showPrepaidCard(List<PrepaidCardResponse> prepaidCardResponses) ;

    void showOtherAccount(List<OtherAccountResponse> accountResponses);
}
