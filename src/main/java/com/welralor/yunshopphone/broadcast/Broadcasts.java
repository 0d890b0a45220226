/*
 * Defines action strings for three in-app notifications. Each action comes with a prebuilt Intent
 * for senders and an IntentFilter for registering receivers.
 */
package com.welralor.yunshopphone.broadcast;

import android.content.Intent;
import android.content.IntentFilter;

public class Broadcasts {
    public static final String ACTION_SHOPPING_CART_UPDATE = "com.welralor.yunshopphone.SHOPPING_CART_UPDATE";
    /**
     * Every sender shares this one static Intent instance, so extras put on it are seen by later
     * sends too.
     */
    public static final Intent BROADCAST_SHOPPING_CART_UPDATE = new Intent(ACTION_SHOPPING_CART_UPDATE);
    public static final IntentFilter FILTER_SHOPPING_CART_UPDATE = new IntentFilter(ACTION_SHOPPING_CART_UPDATE);

    public static final String ACTION_STASH_UPDATE = "com.welralor.yunshopphone.STASH_UPDATE";
    public static final Intent BROADCAST_STASH_UPDATE = new Intent(ACTION_STASH_UPDATE);
    public static final IntentFilter FILTER_STASH_UPDATE = new IntentFilter(ACTION_STASH_UPDATE);

    public static final String ACTION_COMMON_CHANGE = "com.welralor.yunshopphone.COMMON_CHANGE";
    public static final IntentFilter FILTER_COMMON_CHANGE = new IntentFilter(ACTION_COMMON_CHANGE);
    public static final Intent BROADCAST_COMMON_CHANGE = new Intent(ACTION_COMMON_CHANGE);
}
