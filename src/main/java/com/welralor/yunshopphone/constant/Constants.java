package com.welralor.yunshopphone.constant;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import me.evvedor.toolkit.util.FileUtils;

public class Constants {
    /**
     * Shared scratch date for formatting on the main thread: callers set its time, then format it.
     */
    public static final Date TEMP_DATE = new Date();

    public static final SimpleDateFormat FULL_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    /**
     * The form of dates the server sends as text, such as insuranceOut ("2017-03-08").
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * The HTTP cache directory, under the external cache when usable, otherwise the internal one.
     */
    public static File getCacheDirectory(Context context) {
        return new File(FileUtils.getAvailableCacheDirectory(context), "http");
    }
}
