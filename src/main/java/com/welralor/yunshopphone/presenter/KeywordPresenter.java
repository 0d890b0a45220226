/*
 * Reads, adds and clears stored search keywords through the local database accessor. Each runs as
 * a TaskFragment task with no loading indicator and no response filters. Adding or clearing sends
 * no data to show; instead each asks the view to load again so the list reflects the change.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.KeywordView;

import me.evvedor.toolkit.task.TaskFragment;

public class KeywordPresenter extends Presenter<KeywordView> {

    public KeywordPresenter(KeywordView view) {
        super(view);
    }

    public void loadKeywords() {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mDatabaseAccessor.queryAllKeywords(15),
                returnValue -> getView().showKeywords(returnValue),
                getView(), false);
    }

    public void clearKeywords() {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mDatabaseAccessor.deleteAllKeywords(),
                returnValue -> getView().load(),
                getView(), false);
    }

    public void addKeyword(String keyword) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mDatabaseAccessor.addKeyword(keyword),
                returnValue -> getView().load(),
                getView(), false);
    }
}
