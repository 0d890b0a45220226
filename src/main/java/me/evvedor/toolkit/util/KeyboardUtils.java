/*
 * Tracks soft keyboard visibility for each activity by watching the height of the activity's
 * content view. A shrink larger than a threshold counts as the keyboard appearing, and any growth
 * counts as it hiding. Per-activity state lives in a weakly keyed map that
 * attachKeyboardChangeListener fills and detachKeyboardChangeListener empties. The last measured
 * keyboard height is saved in Settings for getKeyboardHeight.
 */
package me.evvedor.toolkit.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.WeakHashMap;

import me.evvedor.toolkit.settings.Settings;

public class KeyboardUtils {
    /**
     * Minimum shrink, in dp, for a layout change to count as the keyboard appearing.
     */
    private static final int COMMON_KEYBOARD_HEIGHT_THRESHOLD = 200;
    /**
     * Weak keys let a finished activity be garbage-collected even if its listener was never
     * detached.
     */
    private static WeakHashMap<Activity, KeyboardInfo> sKeyboardInfos = new WeakHashMap<>();

    public static void hideKeyboard(Context context, IBinder token) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(token, 0);
    }

    public static void showKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static boolean isKeyboardShown(Activity activity) {
        KeyboardInfo keyboardInfo = sKeyboardInfos.get(activity);
        // Returns false for an activity with no attached listener.
        return keyboardInfo == null ? false : keyboardInfo.mIsKeyboardShown;
    }

    public static void attachKeyboardChangeListener(Activity activity,
                                                    OnKeyboardChangeListener listener) {
        // Detaching first keeps at most one layout listener per activity, so attaching twice does
        // not report each event twice.
        detachKeyboardChangeListener(activity, listener);
        KeyboardInfo keyboardInfo = new KeyboardInfo();
        keyboardInfo.mListener = listener;
        activity.getWindow().getDecorView()
                .findViewById(android.R.id.content)
                .addOnLayoutChangeListener(keyboardInfo);
        sKeyboardInfos.put(activity, keyboardInfo);
    }

    public static void detachKeyboardChangeListener(Activity activity,
                                                    OnKeyboardChangeListener listener) {
        KeyboardInfo keyboardInfo = sKeyboardInfos.get(activity);
        activity.getWindow().getDecorView()
                .findViewById(android.R.id.content)
                .removeOnLayoutChangeListener(keyboardInfo);
        sKeyboardInfos.remove(activity);
    }

    public static int getKeyboardHeight(Context context) {
        // Returns the last height, in pixels, stored by onLayoutChange after a shrink that passed
        // the threshold.
        return Settings.KEYBOARD_HEIGHT.getValue(context);
    }

    public interface OnKeyboardChangeListener {

        void onKeyboardShow();

        void onKeyboardHide();

    }

    private static class KeyboardInfo implements View.OnLayoutChangeListener {
        public boolean mIsKeyboardShown;
        public OnKeyboardChangeListener mListener;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            int oldHeight = oldBottom - oldTop;
            int height = bottom - top;
            // Example: at density 3 the limit is 600 px. A view going from 1800 to 1000 px shrinks
            // by 800, so the keyboard counts as shown and 800 is stored. A 300 px shrink changes
            // nothing.
            if (height < oldHeight) {
                int keyboardHeight = oldHeight - height;
                float limit = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        COMMON_KEYBOARD_HEIGHT_THRESHOLD,
                        v.getResources().getDisplayMetrics());
                if (keyboardHeight > limit) {
                    Settings.KEYBOARD_HEIGHT.setValue(v.getContext(), keyboardHeight);
                    if (mListener != null) {
                        mListener.onKeyboardShow();
                    }
                    mIsKeyboardShown = true;
                }
            } else if (height > oldHeight) {
                if (mListener != null) {
                    mListener.onKeyboardHide();
                }
                mIsKeyboardShown = false;
            }
        }
    }

}
