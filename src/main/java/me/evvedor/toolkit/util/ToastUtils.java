/*
 * Shows a message in a single reused toast, so a new message replaces the text of the toast on
 * screen instead of queuing behind it. When not on the main thread, the work is handed to
 * ThreadUtils.runOnMainThread.
 */
package me.evvedor.toolkit.util;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

public class ToastUtils {
    private static Toast sToast;

    public static void showToast(Context context, @StringRes int resId) {
        showToast(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence text) {
        if (!ThreadUtils.isMainThread()) {
            ThreadUtils.runOnMainThread(() -> showInternal(context, text));
        } else {
            showInternal(context, text);
        }
    }

    private static void showInternal(Context context, CharSequence text) {
        if (sToast == null) {
            // The application context keeps this static, long-lived toast from holding on to an
            // activity.
            sToast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_LONG);
        }
        sToast.setText(text);
        sToast.show();
    }

}
