/*
 * Supplies Gson to Dagger by calling DataModule.gson on each get, with no caching in this factory,
 * and turns a null result into an error instead of handing it on.
 */
package com.welralor.yunshopphone.inject.module;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_GsonFactory
        implements Factory<Gson> {
    private final DataModule module;

    public DataModule_GsonFactory(DataModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        // checkNotNull throws a NullPointerException with this message when gson() returns null.
        return Preconditions.checkNotNull(
                module.gson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(DataModule module) {
        return new DataModule_GsonFactory(module);
    }
}
