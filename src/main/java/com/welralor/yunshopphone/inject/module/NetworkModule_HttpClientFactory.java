/*
 * Turns NetworkModule.httpClient into a Factory whose one dependency, the cookie jar, comes from a
 * Provider. get() pulls a jar, passes it to the module and rejects a null client. proxyHttpClient
 * makes the same module call without a Provider, for callers that already hold a jar.
 */
package com.welralor.yunshopphone.inject.module;

import com.welralor.yunshopphone.network.YunShopPersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_HttpClientFactory
        implements Factory<OkHttpClient> {
    private final NetworkModule module;
    /**
     * Read on every get(), so whether clients share one jar depends on how this provider is
     * scoped.
     */
    private final Provider<YunShopPersistentCookieJar> cookieJarProvider;

    public NetworkModule_HttpClientFactory(
            NetworkModule module,
            Provider<YunShopPersistentCookieJar> cookieJarProvider) {
        // These asserts check only when Java assertions are enabled. Otherwise a null argument
        // surfaces at the first get().
        assert module != null;
        this.module = module;
        assert cookieJarProvider != null;
        this.cookieJarProvider = cookieJarProvider;
    }

    @Override
    public OkHttpClient get() {
        // cookieJarProvider.get() runs first, so a failure while building the jar happens before
        // the module method is entered.
        return Preconditions.checkNotNull(
                module.httpClient(cookieJarProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpClient> create(
            NetworkModule module,
            Provider<YunShopPersistentCookieJar> cookieJarProvider) {
        return new NetworkModule_HttpClientFactory(module, cookieJarProvider);
    }

    /** Proxies {@link NetworkModule#httpClient(YunShopPersistentCookieJar)}. */
    public static OkHttpClient proxyHttpClient(
            NetworkModule instance,
            YunShopPersistentCookieJar cookieJar) {
        return instance.httpClient(cookieJar);
    }
}
