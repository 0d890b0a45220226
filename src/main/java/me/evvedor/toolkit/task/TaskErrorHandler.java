/*
 * Default task error listener that picks a toast by error kind: nothing for filtered results, a
 * connection message for IOException, and a generic message including the exception text for
 * anything else.
 */
package me.evvedor.toolkit.task;

import android.content.Context;

import java.io.IOException;

import me.evvedor.toolkit.R;
import me.evvedor.toolkit.util.ToastUtils;

public class TaskErrorHandler implements TaskFragment.OnTaskErrorListener {
    private Context mApplicationContext;

    public TaskErrorHandler(Context context) {
        // Keeps the application context rather than the one passed in, so the handler holds no
        // reference to an activity.
        mApplicationContext = context.getApplicationContext();
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof TaskDeliverException) {
            // do nothing
        } else if (e instanceof IOException) {
            ToastUtils.showToast(mApplicationContext, R.string.toolkit_notification_connect_error);
        } else {
            ToastUtils.showToast(mApplicationContext, mApplicationContext.getString(R.string
                    .toolkit_notification_unknown_error, e.getMessage()));
        }
    }
}
