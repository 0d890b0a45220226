/*
 * Pairs each boolean with a yes/no label resource for display.
 */
package com.welralor.yunshopphone.constant;

import android.support.annotation.StringRes;

import com.welralor.yunshopphone.R;

public enum Whether {
    YES(true, R.string.label_yes),
    NO(false, R.string.label_no);

    public boolean value;
    @StringRes
    public int nameRes;

    /**
     * true maps to YES and false maps to NO.
     */
    public static Whether valueOf(boolean value) {
        return value ? YES : NO;
    }

    Whether(boolean value, @StringRes int nameRes) {
        this.value = value;
        this.nameRes = nameRes;
    }
}
