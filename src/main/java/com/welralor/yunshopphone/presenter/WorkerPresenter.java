package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.WorkerListResponse;
import com.welralor.yunshopphone.view.WorkerView;

import me.evvedor.toolkit.task.TaskFragment;

public class WorkerPresenter extends Presenter<WorkerView> {
    public WorkerPresenter(WorkerView view) {
        super(view);
    }

    public void loadWorker() {
        // The loading indicator is always shown. The result data is cast to WorkerListResponse,
        // and only its mechanic field reaches the view.
        TaskFragment.startTask(
                getView().getActivity(),
                mSharedComponents.mWebService.workerList(),
                result -> ((WorkerView) getView()).showWorker(((WorkerListResponse) result.data).mechanic),
                getView(),
                true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }
}
