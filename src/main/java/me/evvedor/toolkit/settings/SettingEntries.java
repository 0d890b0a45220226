/*
 * Typed settings that read and write through SharedPreferenceUtils. Each entry is built from a key
 * resource id and a fixed default resource. A read falls back to that default when the key is not
 * stored, and a write is saved with apply. Each entry passes itself to SharedPreferenceUtils, so
 * SettingEntry supplies the key and the preference name.
 */
package me.evvedor.toolkit.settings;

import android.content.Context;

import me.evvedor.toolkit.R;
import me.evvedor.toolkit.util.SharedPreferenceUtils;

/**
 * Setting entries by value type. The default value is read from the toolkit's
 * default_*_preference_value resource of that type.
 */
public class SettingEntries {

    public static class StringSettingEntry extends SettingEntry<String> {

        public StringSettingEntry(int keyId) {
            super(keyId, R.string.default_string_preference_value);
        }

        @Override
        public String getValue(Context context) {
            // The default string is loaded from resources on every read, but it is used only when
            // the key is absent.
            return SharedPreferenceUtils.getString(this, context, context.getString(getDefaultValueId()));
        }

        @Override
        public void setValue(Context context, String value) {
            SharedPreferenceUtils.putString(this, context, value);
        }
    }

    public static class IntegerSettingEntry extends SettingEntry<Integer> {

        public IntegerSettingEntry(int keyId) {
            super(keyId, R.integer.default_integer_preference_value);
        }

        @Override
        public Integer getValue(Context context) {
            // Uses the toolkit's default integer resource when nothing is stored under the key.
            return SharedPreferenceUtils.getInt(this, context,
                    context.getResources().getInteger(getDefaultValueId()));
        }

        @Override
        public void setValue(Context context, Integer value) {
            // value is unboxed to an int here, so passing a null Integer throws
            // NullPointerException.
            SharedPreferenceUtils.putInt(this, context, value);
        }
    }
}
