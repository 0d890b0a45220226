/*
 * Exposes NetworkModule.defaultErrorOccurFilter() as a Factory. get() delegates to the module on
 * every call and rejects a null result, and create() is the static entry a component uses to
 * obtain the factory.
 */
package com.welralor.yunshopphone.inject.module;

import com.welralor.yunshopphone.network.filter.ErrorOccurFilter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkModule_DefaultErrorOccurFilterFactory
        implements Factory<ErrorOccurFilter> {
    private final NetworkModule module;

    public NetworkModule_DefaultErrorOccurFilterFactory(NetworkModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public ErrorOccurFilter get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the
        // provider method returns null.
        return Preconditions.checkNotNull(
                module.defaultErrorOccurFilter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ErrorOccurFilter> create(NetworkModule module) {
        return new NetworkModule_DefaultErrorOccurFilterFactory(module);
    }
}
