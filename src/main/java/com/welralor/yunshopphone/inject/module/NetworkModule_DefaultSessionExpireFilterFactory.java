/*
 * Exposes NetworkModule.defaultSessionExpireFilter() as a Factory. get() delegates to the module
 * on every call and rejects a null result, and create() is the static entry a component uses to
 * obtain the factory.
 */
package com.welralor.yunshopphone.inject.module;

import com.welralor.yunshopphone.network.filter.SessionExpireFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_DefaultSessionExpireFilterFactory
        implements Factory<SessionExpireFilter> {
    private final NetworkModule module;

    public NetworkModule_DefaultSessionExpireFilterFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SessionExpireFilter get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the
        // provider method returns null.
        return Preconditions.checkNotNull(
                module.defaultSessionExpireFilter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionExpireFilter> create(NetworkModule module) {
        return new NetworkModule_DefaultSessionExpireFilterFactory(module);
    }
}
