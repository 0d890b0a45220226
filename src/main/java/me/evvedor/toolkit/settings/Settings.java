/*
 * Holds shared setting entries; KEYBOARD_HEIGHT is an integer entry keyed by a string resource.
 */
package me.evvedor.toolkit.settings;

import me.evvedor.toolkit.R;

public class Settings {
    public static SettingEntries.IntegerSettingEntry KEYBOARD_HEIGHT = new SettingEntries.IntegerSettingEntry(R.string.preference_keyboard_height);
}
