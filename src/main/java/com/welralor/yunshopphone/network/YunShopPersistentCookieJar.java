/*
 * Persistent OkHttp cookie jar that also copies every cookie saved from a response into the
 * WebView CookieManager, so pages loaded in a WebView see the same session. clearCookies empties
 * both stores together.
 */
package com.welralor.yunshopphone.network;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class YunShopPersistentCookieJar extends PersistentCookieJar {

    private CookieCache mCache;
    private CookieManager mCookieManager;

    public YunShopPersistentCookieJar(Context context, CookieCache cache, CookiePersistor persistor) {
        super(cache, persistor);
        mCache = cache;
        // The sync manager instance is created before CookieManager is first used, as older
        // Android WebView cookie handling requires.
        CookieSyncManager.createInstance(context);
        mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);

    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        super.saveFromResponse(url, cookies);
        // Mirror the cookies into the WebView cookie store
        for (Cookie cookie : cookies) {
            mCookieManager.setCookie(url.toString(), cookie.toString());
        }
    }

    /**
     * Clears the persisted jar first and then removes every WebView cookie, leaving neither store
     * holding a stale session.
     */
    public void clearCookies() {
        clear();
        mCookieManager.removeAllCookie();
    }
}
