package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.WorkerView;

import me.evvedor.toolkit.task.TaskFragment;

public class WorkerPresenter extends Presenter<WorkerView> {
    public WorkerPresenter(WorkerView view) {
        super(view);
    }

    public void loadWorker() {
        // The loading indicator is always shown, and only the mechanic field of the result data
        // reaches the view.
        TaskFragment.startTask(
                getView().getActivity(),
                mSharedComponents.mWebService.workerList(),
                result -> getView().showWorker(result.data.mechanic),
                getView(),
                true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }
}
