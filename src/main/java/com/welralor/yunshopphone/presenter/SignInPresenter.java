/*
 * Signs a user in by phone and password. Input is checked locally first, and only valid input
 * reaches the web service. On success the account is stored on the device before the view moves to
 * home.
 */
package com.welralor.yunshopphone.presenter;

import android.accounts.Account;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.account.AccountConstants;
import com.welralor.yunshopphone.setting.Settings;
import com.welralor.yunshopphone.view.SignInView;

import me.evvedor.toolkit.task.TaskFragment;
import me.evvedor.toolkit.util.AccountUtils;
import me.evvedor.toolkit.util.Preconditions;

public class SignInPresenter extends Presenter<SignInView> {

    public SignInPresenter(SignInView view) {
        super(view);
    }

    public void signIn(String phone, String password, boolean remember) {
        if (validateInput(phone, password)) {
            // Only the error filter is passed here, not the session-expiry one.
            TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.signIn(phone, password, remember),
                    (returnValue) -> {
                        // The account is named by the phone, so signing in again with the same
                        // phone gives the same account name.
                        Account account = new Account(phone, AccountConstants.TYPE);
                        Settings.ACCOUNT.setValue(getView().getActivity(), phone);
                        // The bundle callback saves the sign-in response data into the account's
                        // bundle through AccountConstants.
                        AccountUtils.setAccount(getView().getActivity(), account, null, (bundle) ->
                                AccountConstants.save(returnValue.data, bundle), true);
                        // Navigation happens only after the account and setting are stored.
                        getView().navigateToHome();
                    },
                    getView(),
                    true,
                    mSharedComponents.mErrorOccurFilter);
        }
    }

    /**
     * Checks the phone first and stops at the first failure, so at most one toast shows. For
     * example, a bad phone with a 4-character password reports only the phone. The password must
     * then pass checkLength with bounds 6 and 30.
     */
    private boolean validateInput(String phone, String password) {
        if (!Preconditions.checkPhone(phone)) {
            getView().showToast(R.string.notification_invalid_phone);
            return false;
        } else if (!Preconditions.checkLength(password, 6, 30)) {
            getView().showToast(R.string.notification_invalid_password);
            return false;
        } else {
            return true;
        }
    }

}
