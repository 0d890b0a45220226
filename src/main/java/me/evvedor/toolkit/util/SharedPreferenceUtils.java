/*
 * Static read and write helpers over SharedPreferences, keyed by an Entry that supplies the key
 * and the file name. The Context is passed on to the Entry when it builds the key. Every call
 * reopens the preferences through getPreferences. Every write uses apply, so later reads see the
 * change at once while the disk write happens in the background.
 */
package me.evvedor.toolkit.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPreferenceUtils {

    /**
     * A preference stored under a key. A null preference name means the default shared
     * preferences of the app.
     */
    public interface Entry<T> {
        String getKey(Context context);

        String getPreferenceName();
    }

    private static SharedPreferences getPreferences(Entry<?> entry, Context context) {
        String name = entry.getPreferenceName();
        return name == null
                ? PreferenceManager.getDefaultSharedPreferences(context)
                : context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static String getString(Entry<String> entry, Context context, String defaultValue) {
        return getPreferences(entry, context).getString(entry.getKey(context), defaultValue);
    }

    public static void putString(Entry<String> entry, Context context, String value) {
        getPreferences(entry, context).edit().putString(entry.getKey(context), value).apply();
    }

    public static int getInt(Entry<Integer> entry, Context context, int defaultValue) {
        // SharedPreferences.getInt throws ClassCastException if the key holds a non-int value, for
        // example one stored with putString.
        return getPreferences(entry, context).getInt(entry.getKey(context), defaultValue);
    }

    public static void putInt(Entry<Integer> entry, Context context, int value) {
        getPreferences(entry, context).edit().putInt(entry.getKey(context), value).apply();
    }

    public static void remove(Entry<?> entry, Context context) {
        // Removing a key makes later reads return the caller's default again.
        getPreferences(entry, context).edit().remove(entry.getKey(context)).apply();
    }
}
