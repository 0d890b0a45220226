/*
 * Display contract that receives a list of common SKU responses to show.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.CommonSKUResponse;
import com.welralor.yunshopphone.presenter.CommonSKUListPresenter;

import java.util.List;

public interface CommonSKUListView extends PresenterView<CommonSKUListPresenter> {
    /**
     * Takes the full list in a single call.
     */
    void showCommons(List<CommonSKUResponse> commons) ;
}
