/*
 * Fetches a filtered, paged work list for the checkout screen and hands its data to the view.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.CheckoutView;

import me.evvedor.toolkit.task.TaskFragment;

public class CheckoutPresenter extends Presenter<CheckoutView> {
    public CheckoutPresenter(CheckoutView view) {
        super(view);
    }


    /**
     * dateFrom and dateEnd are boxed Longs passed straight to worklist. showIndicator decides
     * whether TaskFragment shows its load indicator.
     */
    public void loadWork(String keyword, String type, int page, int pageCount, Long dateFrom, Long dateEnd, boolean showIndicator) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.worklist(keyword, type, page, pageCount, dateFrom, dateEnd),
                result -> { getView().showWorkList(result.data); }, getView(), showIndicator, mSharedComponents.mSessionExpireFilter, mSharedComponents.mErrorOccurFilter);
    }
}
