/*
 * Fills the two injected fields of a BaseDialogFragment from providers handed in at construction.
 * injectMembers rejects a null target, then asks each provider for a value and sets the error
 * handler before the shared view. The static helpers each set a single field from a provider
 * passed with the call.
 */
package com.welralor.yunshopphone.ui.fragment;

import com.welralor.yunshopphone.view.View;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.evvedor.toolkit.task.TaskErrorHandler;

public final class BaseDialogFragment_MembersInjector implements MembersInjector<BaseDialogFragment> {
  private final Provider<TaskErrorHandler> mTaskErrorHandlerProvider;
  private final Provider<View> mSharedViewProvider;

  /**
   * The asserts check the providers only when assertions are enabled; otherwise a null provider
   * surfaces only later, at get().
   */
  public BaseDialogFragment_MembersInjector(Provider<TaskErrorHandler> mTaskErrorHandlerProvider, Provider<View> mSharedViewProvider) {  
    assert mTaskErrorHandlerProvider != null;
    this.mTaskErrorHandlerProvider = mTaskErrorHandlerProvider;
    assert mSharedViewProvider != null;
    this.mSharedViewProvider = mSharedViewProvider;
  }

  public static MembersInjector<BaseDialogFragment> create(Provider<TaskErrorHandler> mTaskErrorHandlerProvider, Provider<View> mSharedViewProvider) {
      return new BaseDialogFragment_MembersInjector(mTaskErrorHandlerProvider, mSharedViewProvider);
  }

  @Override
  public void injectMembers(BaseDialogFragment instance) {
    // The check comes before any provider is asked, so nothing is requested for a missing target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mTaskErrorHandler = mTaskErrorHandlerProvider.get();
    instance.mSharedView = mSharedViewProvider.get();
  }

  /**
   * Unlike injectMembers, this helper has no null check; a null instance fails at the field
   * assignment.
   */
  public static void injectMTaskErrorHandler(BaseDialogFragment instance, Provider<TaskErrorHandler> mTaskErrorHandlerProvider) {
    instance.mTaskErrorHandler = mTaskErrorHandlerProvider.get();
  }

  public static void injectMSharedView(BaseDialogFragment instance, Provider<View> mSharedViewProvider) {
    instance.mSharedView = mSharedViewProvider.get();
  }
}
