/*
 * Exposes UserInterfaceModule.view() as a Factory. get() calls the module on every invocation and
 * rejects null, and create() is the static entry a component uses.
 */
package com.welralor.yunshopphone.inject.module;

import com.welralor.yunshopphone.view.View;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInterfaceModule_ViewFactory
        implements Factory<View> {
    private final UserInterfaceModule module;

    public UserInterfaceModule_ViewFactory(UserInterfaceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public View get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(
                module.view(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<View> create(UserInterfaceModule module) {
        return new UserInterfaceModule_ViewFactory(module);
    }
}
