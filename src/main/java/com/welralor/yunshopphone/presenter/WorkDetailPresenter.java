package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.WorkDetailResponse;
import com.welralor.yunshopphone.view.WorkDetailView;

import me.evvedor.toolkit.task.TaskFragment;

public class WorkDetailPresenter extends Presenter<WorkDetailView> {
    public WorkDetailPresenter(WorkDetailView view) {
        super(view);
    }

    public void getWorkDetail(long workId) {
        // The loading indicator is always shown. The result data is cast to WorkDetailResponse, so
        // any other payload type throws ClassCastException.
        TaskFragment.startTask(
                getView().getActivity(),
                mSharedComponents.mWebService.workDetail(workId),
                result -> getView().showWorkDetail((WorkDetailResponse) result.data),
                getView(),
                true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }
}
