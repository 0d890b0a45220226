/*
 * Display contract that receives the detail of one card.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CardDetailResponse;
import com.welralor.yunshopphone.presenter.VipCardDetailPresenter;

public interface VipCardDetailView extends PresenterView<VipCardDetailPresenter> {
    /**
     * Takes one CardDetailResponse, not a list.
     */
    void showCardDetail(CardDetailResponse cardDetailResponse) ;
}
