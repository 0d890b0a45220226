/*
 * Base for a typed preference entry whose key and default value are Android resource IDs. The key
 * string is looked up from the Context on each call, and subclasses define how the value is read
 * and written. The two-argument constructor leaves the preference name null.
 */
package me.evvedor.toolkit.settings;

import android.content.Context;

import me.evvedor.toolkit.util.SharedPreferenceUtils;

public abstract class SettingEntry<T> implements SharedPreferenceUtils.Entry<T> {

    private int mKeyId;

    private int mDefaultValueId;

    private String mPreferenceName;

    public SettingEntry(int keyId, int defaultValueId) {
        this(null, keyId, defaultValueId);
    }

    public SettingEntry(String preferenceName, int keyId, int defaultValueId) {
        this.mPreferenceName = preferenceName;
        this.mKeyId = keyId;
        this.mDefaultValueId = defaultValueId;
    }

    @Override
    public String getKey(Context context) {
        return context.getString(mKeyId);
    }

    public abstract T getValue(Context context);

    public abstract void setValue(Context context, T value);

    protected int getDefaultValueId() {
        return mDefaultValueId;
    }

    /**
     * 删除此条目.
     *
     * @param context App context
     */
    public void remove(Context context) {
        // Passes this entry itself, so SharedPreferenceUtils can read both the key and the
        // preference name from it.
        SharedPreferenceUtils.remove(this, context);
    }

    @Override
    public String getPreferenceName() {
        return mPreferenceName;
    }
}
