/*
 * Formats timestamps for display against a clock that can be shifted to server time. The singleton
 * holds formats and weekday names taken from resources. formatMessageTime picks a format by how
 * many calendar days before today a time lies, which isFromNowOn computes from getSystemTime.
 * After setServerTime, every comparison uses the shifted clock.
 */
package me.evvedor.toolkit.util;

import android.content.Context;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import me.evvedor.toolkit.R;

public class TimeUtils {
    private static final SimpleDateFormat TODAY_FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * These are built from string resources in the constructor, so they are null until getInstance
     * has run once.
     */
    private static SimpleDateFormat sYesterdayFormat, sMoreThanYesterday;
    private static SimpleDateFormat sMoreThanWeek;
    private static SimpleDateFormat sFullDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static TimeUtils sInstance;
    private static long sServerTime;
    private static long sTimePoint;
    private static Date sTempDate = new Date();

    private String[] mWeek;

    private TimeUtils(Context context) {
        sYesterdayFormat = new SimpleDateFormat(
                context.getString(R.string.toolkit_format_yesterday));
        sMoreThanYesterday = new SimpleDateFormat(
                context.getString(R.string.toolkit_format_more_than_yesterday));
        sMoreThanWeek = new SimpleDateFormat(
                context.getString(R.string.toolkit_format_more_than_week));
        mWeek = context.getResources().getStringArray(R.array.toolkit_format_weeks);
    }

    /**
     * The first caller's context fixes the formats and weekday names; contexts passed later are
     * ignored.
     */
    public static TimeUtils getInstance(Context context) {
        if (null == sInstance) {
            sInstance = new TimeUtils(context);
        }
        return sInstance;
    }

    public static void setServerTime(long serverTime) {
        sServerTime = serverTime;
        sTimePoint = System.currentTimeMillis();
    }

    public static long getSystemTime() {
        // Adds the local time elapsed since setServerTime to the server time. Example: server time
        // 1,000,000 set at local 400,000, then read at local 460,000, gives 1,060,000. A server
        // time of 0 counts as unset.
        return 0L != sServerTime
                ? sServerTime + System.currentTimeMillis() - sTimePoint
                : System.currentTimeMillis();
    }

    public String formatMessageTime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // The checks run in order, so the -1 check catches only yesterday and the -7 check catches
        // two to seven days ago. Times in the future, or older than seven days, fall through to
        // the last format.
        return isFromNowOn(time, 0)
                ? TODAY_FORMAT.format(calendar.getTime())
                : isFromNowOn(time, -1)
                ? sYesterdayFormat.format(calendar.getTime())
                : isFromNowOn(time, -7)
                ? String.format("%s %s", getWeek(calendar.get(Calendar.DAY_OF_WEEK) - 1),
                sMoreThanYesterday.format(calendar.getTime()))
                : sMoreThanWeek.format(calendar.getTime());
    }

    public String formatTime(long time) {
        // Reuses the shared date and format objects instead of creating new ones.
        sTempDate.setTime(time);
        return sFullDateFormat.format(sTempDate);
    }

    private String getWeek(int day) {
        return mWeek[day];
    }

    // Whether the time lies within the given day offset from today, counted in calendar days, also
    // across a month or a year.
    private static boolean isFromNowOn(long time, int day) {
        Time now = new Time();
        now.set(time);
        int d = Time.getJulianDay(time, now.gmtoff);
        now.set(getSystemTime());
        // d is the time's day minus today's. A negative offset accepts d from the offset up to -1.
        // Offset 0 accepts only d == 0.
        d -= Time.getJulianDay(getSystemTime(), now.gmtoff);
        return d > 0 && d <= day
                || d < 0 && d >= day
                || d == 0 && d == day;
    }

}
