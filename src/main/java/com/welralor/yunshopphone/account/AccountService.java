/*
 * Bound service that gives the system the binder of a new AccountAuthenticator on every bind.
 */
package com.welralor.yunshopphone.account;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class AccountService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new AccountAuthenticator(this).getIBinder();
    }
}
