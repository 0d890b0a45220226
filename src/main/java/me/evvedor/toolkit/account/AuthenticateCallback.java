/*
 * Account-manager callback that starts a stored Intent from a stored Context once authentication
 * finishes, but only when the returned Bundle carries both an account name and an account type.
 */
package me.evvedor.toolkit.account;

import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

/**
 * 账户验证回调
 */
public class AuthenticateCallback implements AccountManagerCallback<Bundle> {
    private Intent mCallIntent;
    private Context mContext;

    public AuthenticateCallback(Context context, Intent intent) {
        mCallIntent = intent;
        mContext = context;
    }

    @Override
    public void run(AccountManagerFuture<Bundle> result) {
        try {
            // The callback runs after the future has completed, so getResult returns the outcome
            // at once or throws the operation's failure.
            Bundle bundle = result.getResult();
            if (bundle.containsKey(AccountManager.KEY_ACCOUNT_NAME)
                    && bundle.containsKey(AccountManager.KEY_ACCOUNT_TYPE)) {
                mContext.startActivity(mCallIntent);
            }
        } catch (AuthenticatorException | IOException | OperationCanceledException e) {
            // Failures and cancellations are only logged, and the Intent is not started in those
            // cases.
            e.printStackTrace();
        }
    }
}
