/*
 * Display contract that receives a list of worker responses to show.
 */
package com.welralor.yunshopphone.view;

import com.welralor.yunshopphone.network.response.WorkerResponse;
import com.welralor.yunshopphone.presenter.WorkerPresenter;

import java.util.List;

public interface WorkerView extends PresenterView<WorkerPresenter> {
    /**
     * Takes the complete worker list in one call.
     */
    void showWorker(List<WorkerResponse> workerResponses) ;
}
