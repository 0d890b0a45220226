/*
 * Drives a password reset by phone. It checks the phone before asking the server to text a
 * validation code, and checks phone, code and new password before submitting the change. Both
 * requests run through TaskFragment with a load indicator and the shared error filter, but not the
 * session-expiry filter. On success the view starts its countdown, or, after a password change,
 * shows a toast and closes.
 */
package com.welralor.yunshopphone.presenter;

import com.welralor.yunshopphone.R;
import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.view.ChangePasswordView;

import me.evvedor.toolkit.task.TaskFragment;
import me.evvedor.toolkit.util.Preconditions;

public class ChangePasswordPresenter extends Presenter<ChangePasswordView> implements TaskFragment.OnTaskCompleteListener<ResponseWrapper<Void>> {

    public ChangePasswordPresenter(ChangePasswordView view) {
        super(view);
    }

    public void changePassword(String phone, String validateCode, String newPassword) {
        if (validateInput(phone, validateCode, newPassword)) {
            // newPassword is passed for both of the last two arguments of changePassword.
            TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.changePassword(phone, validateCode, newPassword, newPassword), this, getView(), true, mSharedComponents.mErrorOccurFilter);
        }
    }

    public void sendValidateCode(String phone) {
        if (validatePhone(phone)) {
            TaskFragment.startTask(getView().getActivity(), mSharedComponents.mWebService.sms(phone), result -> getView().startCountdown(), getView(), true, mSharedComponents.mErrorOccurFilter);
        }
    }

    private boolean validatePhone(String phone) {
        boolean result = true;

        if (!Preconditions.checkPhone(phone)) {
            getView().showToast(R.string.notification_invalid_phone);
            result = false;
        }

        return result;
    }

    /**
     * Checks stop at the first failure, so only one toast shows. For example, a valid phone with
     * an empty code fails the length check with bounds 1 and 10, and it never reaches the password
     * rule with bounds 6 and 30.
     */
    private boolean validateInput(String phone, String validateCode, String newPassword) {
        boolean result = true;

        if (!Preconditions.checkPhone(phone)) {
            getView().showToast(R.string.notification_invalid_phone);
            result = false;
        } else if (!Preconditions.checkLength(validateCode, 1, 10)) {
            getView().showToast(R.string.notification_invalid_validate_code);
            result = false;
        } else if (!Preconditions.checkLength(newPassword, 6, 30)) {
            getView().showToast(R.string.notification_invalid_password);
            result = false;
        }

        return result;
    }

    @Override
    public void onComplete(ResponseWrapper<Void> result) {
        getView().showToast(R.string.notification_password_change_success);
        getView().close();
    }
}
