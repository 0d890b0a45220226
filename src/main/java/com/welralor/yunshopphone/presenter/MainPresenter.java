/*
 * Refreshes the signed-in account from the web service.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.MainView;

import me.evvedor.toolkit.task.TaskFragment;

public class MainPresenter extends Presenter<MainView> {

    public MainPresenter(MainView view) {
        super(view);
    }

    /**
     * The completion callback and view are both null, so no code here uses the account response.
     * The session-expiry and error filters are still passed.
     */
    public void updateUser() {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.account(),
                null,
                null,
                false,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter
                );
    }

}
