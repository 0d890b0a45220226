/*
 * Exposes UserInterfaceModule.taskErrorHandler() as a Factory. get() calls the module on every
 * invocation and rejects null, and create() is the static entry a component uses to obtain the
 * factory.
 */
package com.welralor.yunshopphone.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.evvedor.toolkit.task.TaskErrorHandler;

public final class UserInterfaceModule_TaskErrorHandlerFactory
        implements Factory<TaskErrorHandler> {
    private final UserInterfaceModule module;

    public UserInterfaceModule_TaskErrorHandlerFactory(UserInterfaceModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TaskErrorHandler get() {
        // Preconditions.checkNotNull throws a NullPointerException with this message if the module
        // returns null.
        return Preconditions.checkNotNull(
                module.taskErrorHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TaskErrorHandler> create(UserInterfaceModule module) {
        return new UserInterfaceModule_TaskErrorHandlerFactory(module);
    }
}
