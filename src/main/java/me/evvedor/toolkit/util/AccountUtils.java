/*
 * Keeps one account whose type is the app's package name, either only in memory as a session
 * account or also stored through AccountManager. Reads prefer the in-memory session account in
 * sAccount and fall back to the system store. setAccount first removes stored accounts, then
 * records the session account and can also store it. removeAccount clears only the stored
 * accounts, so removeSessionAccount is needed to drop the in-memory one as well.
 */
package me.evvedor.toolkit.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import me.evvedor.toolkit.account.AuthenticateCallback;

public class AccountUtils {
    /**
     * Session account set by setAccount; it lasts only as long as the process and is cleared by
     * removeSessionAccount.
     */
    private static AccountWrapper sAccount;

    public static Account getAccount(Context context) {
        Account account = null;
        if (sAccount != null) {
            account = sAccount.account;
        } else if (hasAccount(context)) {
            account = AccountManager.get(context)
                    .getAccountsByType(context.getPackageName())[0];
        }
        return account;
    }

    private static Account[] getAccounts(Context context) {
        return AccountManager.get(context)
                .getAccountsByType(context.getPackageName());
    }

    public static boolean hasAccount(Context context) {
        return sAccount != null
                || getAccounts(context).length != 0;
    }

    /**
     * Returns true when an account is already available. Otherwise it starts the add-account flow,
     * passes the activity's current intent to the callback, and returns false at once, before that
     * flow finishes.
     */
    public static boolean ensureAccountUsability(Activity context) {
        boolean hasAccount = true;
        if (!AccountUtils.hasAccount(context)) {
            hasAccount = false;
            AccountUtils.addAccount(context, context.getIntent());
        }
        return hasAccount;
    }

    public static void addAccount(Activity context, Intent oldIntent) {
        AccountUtils.addAccount(context, new AuthenticateCallback(context, oldIntent), null);
    }

    /**
     * The package name serves as both account type and auth token type. The callback runs on
     * handler's thread, or on the main thread when handler is null.
     */
    public static AccountManagerFuture<Bundle> addAccount(Activity context, AccountManagerCallback<Bundle> callback, Handler handler) {
        return AccountManager.get(context).addAccount(
                context.getPackageName(),
                context.getPackageName(),
                null,
                null,
                context,
                callback,
                handler);
    }

    /**
     * listener fills userData before the optional store, so it must not be null. With persistent
     * false, nothing is written to AccountManager and true is returned. With persistent true, the
     * result of addAccountExplicitly is returned, which is false for example when the account
     * already exists.
     */
    public static boolean setAccount(Context context, Account account, String password,
                                     OnSaveAccountInfoListener listener,
                                     boolean persistent) {
        removeAccount(context);
        sAccount = new AccountWrapper(account, password);
        Bundle userData = new Bundle();
        listener.onSaveAccount(userData);
        return persistent
                ? AccountManager.get(context).addAccountExplicitly(account, password, userData)
                : true;
    }

    /**
     * The session password is returned only when the account names match; otherwise the password
     * is read from AccountManager.
     */
    public static String getAccountPassword(Context context, Account account) {
        return sAccount != null && sAccount.account.name.equals(account.name)
                ? sAccount.password
                : AccountManager.get(context).getPassword(account);
    }

    /**
     * Returns whether any stored account existed. The removals are started without callbacks and
     * are not awaited, and sAccount is left unchanged.
     */
    public static boolean removeAccount(Context context) {
        boolean hasAccount = false;
        Account[] accounts = getAccounts(context);
        if (accounts.length > 0) {
            hasAccount = true;
            for (Account account : accounts) {
                // API 22 and later have the four-argument removeAccount; earlier versions have
                // only the three-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    AccountManager.get(context).removeAccount(account, null, null, null);
                } else {
                    AccountManager.get(context).removeAccount(account, null, null);
                }
            }
        }
        return hasAccount;
    }

    public static void removeSessionAccount() {
        sAccount = null;
    }

    public static String getUserData(Context context, Account account, String key) {
        return account != null
                ? AccountManager.get(context).getUserData(account, key)
                : null;
    }

    public interface OnSaveAccountInfoListener {
        void onSaveAccount(Bundle userData);
    }

    private static class AccountWrapper {
        public String password;
        public Account account;

        public AccountWrapper(Account account, String password) {
            this.password = password;
            this.account = account;
        }
    }
}
