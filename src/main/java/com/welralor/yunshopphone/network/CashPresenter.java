/*
 * Runs the checkout screen's network calls. Each public method hands one web-service Observable to
 * TaskFragment.startTask, along with the view's activity, the view itself, a true flag and the
 * shared session-expiry and error filters. On success, the result, or a field of its data, is
 * forwarded to the matching CashView display method. Apart from the view and the shared
 * components, the methods keep no state of their own.
 */
package com.welralor.yunshopphone.network;

import com.welralor.yunshopphone.presenter.Presenter;
import com.welralor.yunshopphone.view.CashView;

import java.math.BigDecimal;

import me.evvedor.toolkit.task.TaskFragment;

public class CashPresenter extends Presenter<CashView> {


    public CashPresenter(CashView view) {
        super(view);
    }

    public void getWorkDetail(long workId) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.workDetail(workId),
                result -> {
                    getView().showWorkDetail(result.data);
                }, getView(), true, mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    public void getPrepaidCard(long customerId) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.prepaidCard(customerId),
                result -> {
                    // Only the card field of the response data reaches the view, not the whole
                    // prepaid-card response.
                    getView().showPrepaidCard(result.data.card);
                }, getView(), true, mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    public void getOtherAccount() {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.otherAccountList(),
                result -> {
                    getView().showOtherAccount(result.data);
                }, getView(), true, mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }

    /**
     * total is sent as total_amount and realTotal as execute_amount. Debt is fixed at zero with an
     * empty comment and pay type 1, and nullable ids or amounts are passed through unchanged.
     */
    public void checkout(long workId, BigDecimal total, BigDecimal realTotal, Long cardId,
                         BigDecimal cardAmount, Long otherAccountId, BigDecimal otherAccountAmount,
                         BigDecimal cashAmount) {
        TaskFragment.startTask(getView().getActivity(),
                mSharedComponents.mWebService.checkout(workId, total, realTotal, cardId, cardAmount,
                        otherAccountId, otherAccountAmount, cashAmount, BigDecimal.ZERO, "",1),
                result -> getView().showCheckoutSuccess(), getView(), true, mSharedComponents.mSessionExpireFilter,
                mSharedComponents.mErrorOccurFilter);
    }
}
