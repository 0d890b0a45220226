/*
 * Exposes UserInterfaceModule.listDivider() as a Factory of RecyclerView item decorations. get()
 * builds a new divider through the module on every call and rejects null, and create() is the
 * static entry a component uses.
 */
package com.welralor.yunshopphone.inject.module;

import android.support.v7.widget.RecyclerView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterfaceModule_ListDividerFactory
        implements Factory<RecyclerView.ItemDecoration> {
    private final UserInterfaceModule module;

    public UserInterfaceModule_ListDividerFactory(UserInterfaceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public RecyclerView.ItemDecoration get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(
                module.listDivider(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecyclerView.ItemDecoration> create(UserInterfaceModule module) {
        return new UserInterfaceModule_ListDividerFactory(module);
    }
}
