/*
 * Maps stored integer customer codes to enum constants that carry a display string resource.
 */
package com.welralor.yunshopphone.constant;

import android.support.annotation.StringRes;

import com.welralor.yunshopphone.R;

public enum CustomerType {
    PERSONAL(1, R.string.label_customer_type_personal),
    COMPANY(2, R.string.label_customer_type_company),
    UNKNOWN(-1, R.string.label_unknown);

    public final int value;
    @StringRes
    public final int nameRes;

    /**
     * Overloads the name-based Enum.valueOf. For example, 2 gives COMPANY, while 0 or any other
     * unmatched code gives UNKNOWN.
     */
    public static CustomerType valueOf(int value) {
        return value == PERSONAL.value ? PERSONAL : value == COMPANY.value ? COMPANY : UNKNOWN;
    }

    CustomerType(int value, int nameRes) {
        this.value = value;
        this.nameRes = nameRes;
    }
}
