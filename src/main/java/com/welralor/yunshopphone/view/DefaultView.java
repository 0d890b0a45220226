/*
 * A minimal View that only shows toasts through the application context. Its exit does nothing and
 * getActivity returns null, so callers of this class must not depend on either.
 */
package com.welralor.yunshopphone.view;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import me.evvedor.toolkit.util.ToastUtils;

public class DefaultView implements View {
    private Context mApplicationContext;

    public DefaultView(Context context) {
        // Keeps the application context instead of the given one, so this object does not hold a
        // reference to an Activity.
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public void showToast(CharSequence message) {
        ToastUtils.showToast(mApplicationContext, message);
    }

    @Override
    public void showToast(int messageRes) {
        ToastUtils.showToast(mApplicationContext, messageRes);
    }

    @Override
    public void exit() {

    }

    @Override
    public FragmentActivity getActivity() {
        // Callers that need an Activity must check for null here.
        return null;
    }
}
