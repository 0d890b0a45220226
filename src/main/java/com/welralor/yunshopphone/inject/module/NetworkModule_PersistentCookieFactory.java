/*
 * Adapts NetworkModule.persistentCookie() into a Factory for the cookie jar. get() calls the
 * module each time and fails fast on null. proxyPersistentCookie calls the same method with no
 * null check, for callers that hold the module directly.
 */
package com.welralor.yunshopphone.inject.module;

import com.welralor.yunshopphone.network.YunShopPersistentCookieJar;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_PersistentCookieFactory
        implements Factory<YunShopPersistentCookieJar> {
    private final NetworkModule module;

    public NetworkModule_PersistentCookieFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public YunShopPersistentCookieJar get() {
        // A null jar from the module stops here with a NullPointerException carrying this message
        // instead of reaching the HTTP client.
        return Preconditions.checkNotNull(
                module.persistentCookie(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<YunShopPersistentCookieJar> create(NetworkModule module) {
        return new NetworkModule_PersistentCookieFactory(module);
    }

    /** Proxies {@link NetworkModule#persistentCookie()}. */
    public static YunShopPersistentCookieJar proxyPersistentCookie(
            NetworkModule instance) {
        return instance.persistentCookie();
    }
}
