/*
 * Singleton-scoped Dagger root built from NetworkModule and DataModule; it fills SharedComponents
 * fields and creates an ActivityComponents child for each UserInterfaceModule passed to
 * createActivityComponents.
 */
package com.welralor.yunshopphone.inject.component;

import com.welralor.yunshopphone.inject.SharedComponents;
import com.welralor.yunshopphone.inject.module.DataModule;
import com.welralor.yunshopphone.inject.module.NetworkModule;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(
    modules = {NetworkModule.class, DataModule.class}
)
public interface ApplicationComponents {

    void inject(SharedComponents sharedComponents);

    ActivityComponents createActivityComponents(UserInterfaceModule userInterfaceModule);
}
