/*
 * Fills the four injected fields of a BaseFragment from providers given at construction.
 * injectMembers rejects a null target and then sets the fields in a fixed order from a fresh get()
 * on each provider: error handler, database accessor, shared view, list divider. Each static
 * helper sets one field from a provider passed with the call, so a single dependency can be set
 * without touching the others.
 */
package com.welralor.yunshopphone.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.welralor.yunshopphone.database.DatabaseAccessor;
import com.welralor.yunshopphone.view.View;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.evvedor.toolkit.task.TaskErrorHandler;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  private final Provider<TaskErrorHandler> mTaskErrorHandlerProvider;
  private final Provider<DatabaseAccessor> mDatabaseAccessorProvider;
  private final Provider<View> mSharedViewProvider;
  private final Provider<RecyclerView.ItemDecoration> mListDividerProvider;

  public BaseFragment_MembersInjector(
      Provider<TaskErrorHandler> mTaskErrorHandlerProvider,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider,
      Provider<View> mSharedViewProvider,
      Provider<RecyclerView.ItemDecoration> mListDividerProvider) {  
    // These asserts run only when assertions are enabled. With them off, a null provider is kept
    // and fails at its first get() inside injectMembers.
    assert mTaskErrorHandlerProvider != null;
    this.mTaskErrorHandlerProvider = mTaskErrorHandlerProvider;
    assert mDatabaseAccessorProvider != null;
    this.mDatabaseAccessorProvider = mDatabaseAccessorProvider;
    assert mSharedViewProvider != null;
    this.mSharedViewProvider = mSharedViewProvider;
    assert mListDividerProvider != null;
    this.mListDividerProvider = mListDividerProvider;
  }

  public static MembersInjector<BaseFragment> create(
      Provider<TaskErrorHandler> mTaskErrorHandlerProvider,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider,
      Provider<View> mSharedViewProvider,
      Provider<RecyclerView.ItemDecoration> mListDividerProvider) {
      // A plain factory around the constructor. It takes the same four providers in the same
      // order.
      return new BaseFragment_MembersInjector(
          mTaskErrorHandlerProvider,
          mDatabaseAccessorProvider,
          mSharedViewProvider,
          mListDividerProvider);
  }

  @Override
  public void injectMembers(BaseFragment instance) {
    // The check comes before any provider is asked, so a null target never triggers creation of a
    // dependency.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() may return a new instance or a shared one, depending on how the provider was
    // bound.
    instance.mTaskErrorHandler = mTaskErrorHandlerProvider.get();
    instance.mDatabaseAccessor = mDatabaseAccessorProvider.get();
    instance.mSharedView = mSharedViewProvider.get();
    instance.mListDivider = mListDividerProvider.get();
  }

  /**
   * The static helpers have no null check on instance; a null target throws at the assignment.
   */
  public static void injectMTaskErrorHandler(BaseFragment instance, Provider<TaskErrorHandler> mTaskErrorHandlerProvider) {
    instance.mTaskErrorHandler = mTaskErrorHandlerProvider.get();
  }

  public static void injectMDatabaseAccessor(BaseFragment instance, Provider<DatabaseAccessor> mDatabaseAccessorProvider) {
    instance.mDatabaseAccessor = mDatabaseAccessorProvider.get();
  }

  public static void injectMSharedView(BaseFragment instance, Provider<View> mSharedViewProvider) {
    instance.mSharedView = mSharedViewProvider.get();
  }

  public static void injectMListDivider(BaseFragment instance, Provider<RecyclerView.ItemDecoration> mListDividerProvider) {
    instance.mListDivider = mListDividerProvider.get();
  }
}
