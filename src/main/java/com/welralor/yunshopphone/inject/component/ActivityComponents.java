/*
 * Dagger subcomponent scoped per ActivityComponents instance with UserInterfaceModule bindings,
 * which injects the base activity and fragment types and can also use bindings of the parent
 * ApplicationComponents.
 */
package com.welralor.yunshopphone.inject.component;

import com.welralor.yunshopphone.inject.ActivityScope;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule;
import com.welralor.yunshopphone.ui.activity.BaseActivity;
import com.welralor.yunshopphone.ui.fragment.BaseDialogFragment;
import com.welralor.yunshopphone.ui.fragment.BaseFragment;

import dagger.Subcomponent;

@ActivityScope
@Subcomponent(
    modules = {UserInterfaceModule.class})
public interface ActivityComponents {

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);

    void inject(BaseDialogFragment baseDialogFragment);
}
