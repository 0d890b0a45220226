/*
 * Loads a work item's detail and settles its checkout with a debt, each as a TaskFragment task
 * tied to the view's activity. Both calls show the loading indicator and pass the session-expiry
 * and error filters. Results go straight back to the debt view.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.view.DebtView;

import java.math.BigDecimal;

import me.evvedor.toolkit.task.TaskFragment;

public class DebtPresenter extends Presenter<DebtView> {

    public DebtPresenter(DebtView view) {
        super(view);
    }

    public void getWorkDetail(long id) {
        TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.workDetail(id),
                returnValue -> getView().showWorkDetail(returnValue.data),
                getView(), true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    /**
     * Only the two totals, the debt and its comment come from the caller. The remaining checkout
     * arguments are fixed: zero longs, zero BigDecimals, and 0x02 as the last argument.
     */
    public void checkout(long workId, BigDecimal originTotal,
                         BigDecimal payTotal, BigDecimal debt, String debtComment) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.checkout(workId, originTotal, payTotal,
                        0L, BigDecimal.ZERO, 0L, BigDecimal.ZERO,
                        BigDecimal.ZERO, debt, debtComment, 0x02),
                returnValue -> getView().showCheckoutSuccess(),
                getView(), true,
                mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

}
