/*
 * OkHttp interceptor that runs on every request. It queries the account through AccountUtils,
 * rebuilds the request from a builder of its own URL, and passes the result down the chain.
 */
package com.welralor.yunshopphone.network;

import android.content.Context;

import java.io.IOException;

import me.evvedor.toolkit.util.AccountUtils;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class YunShopInterceptor implements Interceptor {

    private Context mContext;

    /**
     * Keeping the application context rather than the one passed in stops the interceptor from
     * holding on to an Activity.
     */
    public YunShopInterceptor(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        AccountUtils.getAccount(mContext);
        Request request = chain.request();
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        request = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(request);
    }
}
