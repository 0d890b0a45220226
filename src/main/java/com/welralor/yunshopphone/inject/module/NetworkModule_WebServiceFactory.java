/*
 * Dagger factory that builds YunShopWebService through NetworkModule.webService, pulling Gson and
 * OkHttpClient from their providers each time get runs. create is the static way to wire it.
 * proxyWebService calls the module method directly with instances already at hand, without the
 * null check.
 */
package com.welralor.yunshopphone.inject.module;

import com.google.gson.Gson;
import com.welralor.yunshopphone.network.YunShopWebService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_WebServiceFactory
        implements Factory<YunShopWebService> {
    private final NetworkModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> httpClientProvider;

    public NetworkModule_WebServiceFactory(
            NetworkModule module,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> httpClientProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert httpClientProvider != null;
        this.httpClientProvider = httpClientProvider;
    }

    @Override
    public YunShopWebService get() {
        // Each get asks both providers again, so whether Gson and the client are shared depends on
        // how those providers are scoped; a null service throws with the message below.
        return Preconditions.checkNotNull(
                module.webService(gsonProvider.get(), httpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<YunShopWebService> create(
            NetworkModule module,
            Provider<Gson> gsonProvider,
            Provider<OkHttpClient> httpClientProvider) {
        return new NetworkModule_WebServiceFactory(module, gsonProvider, httpClientProvider);
    }

    /** Proxies {@link NetworkModule#webService(Gson, OkHttpClient)}. */
    public static YunShopWebService proxyWebService(
            NetworkModule instance,
            Gson gson,
            OkHttpClient httpClient) {
        return instance.webService(gson, httpClient);
    }
}
