/*
 * Loads the list of common SKUs from the web service and passes it to the view. The presenter is
 * itself the completion listener, so the result of loadCommons arrives in onComplete.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.network.response.CommonSKUResponse;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.CommonSKUListView;

import java.util.List;

import me.evvedor.toolkit.task.TaskFragment;

public class CommonSKUListPresenter extends Presenter<CommonSKUListView> implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<List<CommonSKUResponse>>> {
    public CommonSKUListPresenter(CommonSKUListView view) {
        super(view);
    }


    public void loadCommons(boolean showLoadIndicator) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.commonSKUList(), this, getView(),
                showLoadIndicator, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }

    @Override
    public void onComplete(ResponseWrapper<List<CommonSKUResponse>> result) {
        // result.data is handed to the view unchanged, with no filtering or null check here.
        getView().showCommons(result.data);
    }
}
