/*
 * Loads one work item's detail by id through a TaskFragment task, using an inline listener that
 * hands the response data to the view, with the shared session-expiry and error filters applied.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.WorkDetailView;

import me.evvedor.toolkit.task.TaskFragment;

public class WorkDetailPresenter extends Presenter<WorkDetailView> {
    public WorkDetailPresenter(WorkDetailView view) {
        super(view);
    }

    public void getWorkDetail(long workId) {
        // The loading indicator is always shown, and only the result data reaches the view.
        TaskFragment.startTask(
                getView().getActivity(),
                mSharedComponents.mWebService.workDetail(workId),
                result -> getView().showWorkDetail(result.data),
                getView(),
                true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }
}
