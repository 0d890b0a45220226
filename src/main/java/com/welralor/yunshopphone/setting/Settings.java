/*
 * Holds app-wide setting entries; ACCOUNT is a string setting keyed by the preference_account
 * resource.
 */
package com.welralor.yunshopphone.setting;

import com.welralor.yunshopphone.R;

import me.evvedor.toolkit.settings.SettingEntries;

public class Settings {
    public static final SettingEntries.StringSettingEntry ACCOUNT = new SettingEntries.StringSettingEntry(
            R.string.preference_account);

}
