/*
 * Display contract that receives a list of prepaid cards as CardResponse items.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CardResponse;
import com.welralor.yunshopphone.presenter.PrepaidCardListPresenter;

import java.util.List;

public interface PrepaidCardListView extends PresenterView<PrepaidCardListPresenter> {
    void showPrepaidCards(List<CardResponse> prepaidCards) ;
}
