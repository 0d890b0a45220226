/*
 * Builds the networking stack for a Dagger graph. A cookie jar backed by shared preferences feeds
 * an OkHttp client with a disk cache and two interceptors, and that client plus the injected Gson
 * feed a Retrofit service. Dagger resolves this chain from the jar up to the service, and each
 * singleton method yields one shared instance per component. The two filter methods only pass the
 * stored context on.
 */
package com.welralor.yunshopphone.inject.module;

import android.content.Context;

import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.google.gson.Gson;
import com.welralor.yunshopphone.BuildConfig;
import com.welralor.yunshopphone.constant.Constants;
import com.welralor.yunshopphone.network.YunShopInterceptor;
import com.welralor.yunshopphone.network.YunShopPersistentCookieJar;
import com.welralor.yunshopphone.network.YunShopWebService;
import com.welralor.yunshopphone.network.filter.ErrorOccurFilter;
import com.welralor.yunshopphone.network.filter.SessionExpireFilter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class NetworkModule {
    private Context mContext;

    public NetworkModule(Context context) {
        this.mContext = context;
    }

    @Singleton
    @Provides
    YunShopWebService webService(Gson gson, OkHttpClient httpClient) {

        // Calls that return RxJava 2 types go through the call adapter, and bodies are converted
        // with the Gson from DataModule, so its number adapters apply to every response. Relative
        // endpoint paths resolve against the base URL, which ends in a slash as Retrofit requires.
        Retrofit retrofit = new Retrofit.Builder()
                .client(httpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl("https://api.example/phone/")
                .build();


        return retrofit.create(YunShopWebService.class);
    }

    @Singleton
    @Provides
    OkHttpClient httpClient(YunShopPersistentCookieJar persistentCookieJar) {
        // The disk cache limit is 1024 * 1024 * 256 = 268,435,456 bytes (256 MiB), placed in the
        // directory the Constants helper returns.
        Cache cache = new Cache(Constants.getCacheDirectory(mContext), 1024 * 1024 * 256);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        // Application interceptors run in the order added, so the logger added below sees each
        // request after YunShopInterceptor has handled it.
        builder.addInterceptor(new YunShopInterceptor(mContext));
        builder.cache(cache);
        builder.cookieJar(persistentCookieJar);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Debug builds log full headers and bodies, and other builds log nothing.
        loggingInterceptor.setLevel(BuildConfig.DEBUG
                ? HttpLoggingInterceptor.Level.BODY
                : HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    @Singleton
    @Provides
    YunShopPersistentCookieJar persistentCookie() {
        // The jar gets an in-memory SetCookieCache and a shared-preferences persistor, both built
        // from the same stored context.
        return new YunShopPersistentCookieJar(mContext, new SetCookieCache(), new SharedPrefsCookiePersistor(mContext));
    }

    @Singleton
    @Provides
    public ErrorOccurFilter defaultErrorOccurFilter() {
        return new ErrorOccurFilter(mContext);
    }

    @Singleton
    @Provides
    public SessionExpireFilter defaultSessionExpireFilter() {
        return new SessionExpireFilter(mContext);
    }



}
