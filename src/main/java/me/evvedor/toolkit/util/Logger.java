/*
 * Writes log lines at a chosen priority under one fixed tag, joining the arguments with
 * Arrays.toString, so i("a", 1) logs "[a, 1]".
 */
package me.evvedor.toolkit.util;

import android.util.Log;

import java.util.Arrays;

public class Logger {
    private static final String LOG_TAG = "FoxTalk";
    /**
     * Each method logs only when this value is at least its priority constant. With INFO (4), v, d
     * and i log while w and e do not. At the default of 0, nothing is logged.
     */
    private static int sLogLevel;

    public static void setLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static void v(Object... messages) {
        if (sLogLevel >= Log.VERBOSE) {
            Log.v(LOG_TAG, Arrays.toString(messages));
        }
    }

    public static void d(Object... messages) {
        if (sLogLevel >= Log.DEBUG) {
            Log.d(LOG_TAG, Arrays.toString(messages));
        }
    }

    public static void i(Object... messages) {
        if (sLogLevel >= Log.INFO) {
            Log.i(LOG_TAG, Arrays.toString(messages));
        }
    }

    public static void w(Object... messages) {
        if (sLogLevel >= Log.WARN) {
            Log.w(LOG_TAG, Arrays.toString(messages));
        }
    }

    public static void e(Object... messages) {
        if (sLogLevel >= Log.ERROR) {
            Log.e(LOG_TAG, Arrays.toString(messages));
        }
    }

    /**
     * The exception's stack trace is logged along with the joined message.
     */
    public static void e(Exception e, Object... message) {
        if (sLogLevel >= Log.ERROR) {
            Log.e(LOG_TAG, Arrays.toString(message), e);
        }
    }

}
