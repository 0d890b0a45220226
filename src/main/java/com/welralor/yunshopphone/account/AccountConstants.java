/*
 * Moves the fields of an AccountResponse into account user data and back, under the fixed keys
 * below. save writes every field into a Bundle as text, and restore reads each key through
 * AccountUtils into an existing response object. The two methods must use the same keys for the
 * data to round-trip.
 */
package com.welralor.yunshopphone.account;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.welralor.yunshopphone.network.response.AccountResponse;

import me.evvedor.toolkit.util.AccountUtils;

public class AccountConstants {
    public static final String TYPE = "com.welralor.yunshopphone";

    public static final String EXTRA_ROLE = "role";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_IS_PAYMENT_ABILITY = "is_payment_ability";
    public static final String EXTRA_PHONE = "phone";
    public static final String EXTRA_SHOP_NAME = "shop_name";
    public static final String EXTRA_STOCK_LIMIT = "stock_limit";

    /**
     * The two boolean flags are stored as "true" or "false" text, because restore parses them back
     * with Boolean.valueOf.
     */
    public static void save(AccountResponse account, Bundle data) {
        data.putString(EXTRA_IS_PAYMENT_ABILITY, String.valueOf(account.isPaymentAbility));
        data.putString(EXTRA_PHONE, account.phone);
        data.putString(EXTRA_ROLE, account.role);
        data.putString(EXTRA_NAME, account.name);
        data.putString(EXTRA_SHOP_NAME, account.shopName);
        data.putString(EXTRA_STOCK_LIMIT, String.valueOf(account.isStockLimit));
    }

    public static void restore(Context context, Account account, AccountResponse out) {
        out.name = AccountUtils.getUserData(context, account, EXTRA_NAME);
        // Boolean.valueOf treats a missing (null) value, or any text other than "true" in any
        // letter case, as false.
        out.isPaymentAbility = Boolean.valueOf(AccountUtils.getUserData(context, account, EXTRA_IS_PAYMENT_ABILITY));
        out.phone = AccountUtils.getUserData(context, account, EXTRA_PHONE);
        out.role = AccountUtils.getUserData(context, account, EXTRA_ROLE);
        out.shopName = AccountUtils.getUserData(context, account, EXTRA_SHOP_NAME);
        out.isStockLimit = Boolean.valueOf(AccountUtils.getUserData(context, account, EXTRA_STOCK_LIMIT));
    }
}
