/*
 * Ends the local session when a response is missing or carries the session-expired status. It
 * shows the server message if there is one, deletes the session account and the stored account,
 * restarts the app at the sign-in screen, and returns false. Every other response returns true,
 * untouched.
 */
package com.welralor.yunshopphone.network.filter;

import android.content.Context;
import android.content.Intent;

import com.welralor.yunshopphone.network.response.ResponseWrapper;
import com.welralor.yunshopphone.ui.activity.SignInActivity;

import me.evvedor.toolkit.task.Filter;
import me.evvedor.toolkit.util.AccountUtils;
import me.evvedor.toolkit.util.ToastUtils;

public class SessionExpireFilter<T> implements Filter<ResponseWrapper<T>> {

  private Context mApplicationContext;

  public SessionExpireFilter(Context applicationContext) {
    mApplicationContext = applicationContext.getApplicationContext();
  }

  @Override
  public boolean filter(ResponseWrapper<T> responseWrapper) {

    boolean canContinue = true;
    // status 300 means the session has expired
    if (responseWrapper == null || ResponseWrapper.RESPONSE_CODE_SESSION_EXPIRE == responseWrapper.status) {
      canContinue = false;
      // toast message
      if (responseWrapper != null) {
        ToastUtils.showToast(mApplicationContext, responseWrapper.message);
      }
      // clear session and local account
      AccountUtils.removeSessionAccount();
      AccountUtils.removeAccount(mApplicationContext);
      // back to sign in activity
      Intent intent = SignInActivity.createIntent(mApplicationContext);
      // NEW_TASK is needed to start an Activity from an application context. Together with
      // CLEAR_TASK it empties the existing task, so Back cannot return to screens from the old
      // session.
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      mApplicationContext.startActivity(intent);
    }
    return canContinue;
  }
}
