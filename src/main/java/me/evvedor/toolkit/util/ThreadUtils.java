package me.evvedor.toolkit.util;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    private static Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Posts the runnable to the main thread's queue, even when called from the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        sMainHandler.post(runnable);
    }
}
