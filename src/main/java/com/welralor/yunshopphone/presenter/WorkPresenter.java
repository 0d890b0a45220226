/*
 * Requests a filtered, paged work list from the web service through a TaskFragment task. The
 * presenter itself is the listener, and onComplete passes the response data to the view.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.network.response.WorkListResponse;
import com.welralor.yunshopphone.view.WorkView;

import me.evvedor.toolkit.task.TaskFragment;

public class WorkPresenter extends Presenter<WorkView> implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<WorkListResponse>> {
    public WorkPresenter(WorkView view) {
        super(view);
    }

    /**
     * Every filter argument is forwarded unchanged to worklist. dateFrom and dateEnd are boxed
     * Longs, so they can be null here, and showIndicator chooses whether a loading indicator
     * appears.
     */
    public void loadWork(
            String keyword,
            String type,
            int page,
            int pageCount,
            Long dateFrom,
            Long dateEnd,
            boolean showIndicator) {
        TaskFragment.startTask(
                getView().getActivity(),
                mSharedComponents.mWebService.worklist(
                        keyword,
                        type,
                        page,
                        pageCount,
                        dateFrom,
                        dateEnd),
                this,
                getView(),
                showIndicator,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<WorkListResponse> result) {
        getView().showWorkList(result.data);

    }
}
