/*
 * Wraps DataModule.databaseAccessor() as a Factory a component can call. Each get() calls the
 * module again, so keeping a single instance is up to the caller.
 */
package com.welralor.yunshopphone.inject.module;

import com.welralor.yunshopphone.database.DatabaseAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_DatabaseAccessorFactory
        implements Factory<DatabaseAccessor> {
    private final DataModule module;

    public DataModule_DatabaseAccessorFactory(DataModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DatabaseAccessor get() {
        // A null result from the module fails here with a NullPointerException carrying this
        // message, so consumers never receive null.
        return Preconditions.checkNotNull(
                module.databaseAccessor(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DatabaseAccessor> create(DataModule module) {
        return new DataModule_DatabaseAccessorFactory(module);
    }
}
