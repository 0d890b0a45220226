/*
 * Dagger members injector for BaseActivity: it keeps one Provider per injected field, and
 * injectMembers pulls a value from each and writes it straight into the activity's package-private
 * fields. The static inject methods set a single field from a given provider, and create is a
 * factory equivalent to the constructor.
 */
package com.welralor.yunshopphone.ui.activity;

import android.support.v7.widget.RecyclerView;

import com.welralor.yunshopphone.view.View;

import dagger.MembersInjector;

import javax.inject.Provider;

import me.evvedor.toolkit.task.TaskErrorHandler;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  private final Provider<View> mSharedViewProvider;

  private final Provider<TaskErrorHandler> mTaskErrorHandlerProvider;

  private final Provider<RecyclerView.ItemDecoration> mListDividerProvider;

  public BaseActivity_MembersInjector(
      Provider<View> mSharedViewProvider,
      Provider<TaskErrorHandler> mTaskErrorHandlerProvider,
      Provider<RecyclerView.ItemDecoration> mListDividerProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider is stored
    // and fails later at get().
    assert mSharedViewProvider != null;
    this.mSharedViewProvider = mSharedViewProvider;
    assert mTaskErrorHandlerProvider != null;
    this.mTaskErrorHandlerProvider = mTaskErrorHandlerProvider;
    assert mListDividerProvider != null;
    this.mListDividerProvider = mListDividerProvider;
  }

  public static MembersInjector<BaseActivity> create(
      Provider<View> mSharedViewProvider,
      Provider<TaskErrorHandler> mTaskErrorHandlerProvider,
      Provider<RecyclerView.ItemDecoration> mListDividerProvider) {
    return new BaseActivity_MembersInjector(
        mSharedViewProvider, mTaskErrorHandlerProvider, mListDividerProvider);
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // Rejects a null activity with a clear message before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The providers are queried on each call, in this order.
    instance.mSharedView = mSharedViewProvider.get();
    instance.mTaskErrorHandler = mTaskErrorHandlerProvider.get();
    instance.mListDivider = mListDividerProvider.get();
  }

  /**
   * Unlike injectMembers, these helpers do not check instance for null.
   */
  public static void injectMSharedView(BaseActivity instance, Provider<View> mSharedViewProvider) {
    instance.mSharedView = mSharedViewProvider.get();
  }

  public static void injectMTaskErrorHandler(
      BaseActivity instance, Provider<TaskErrorHandler> mTaskErrorHandlerProvider) {
    instance.mTaskErrorHandler = mTaskErrorHandlerProvider.get();
  }

  public static void injectMListDivider(
      BaseActivity instance, Provider<RecyclerView.ItemDecoration> mListDividerProvider) {
    instance.mListDivider = mListDividerProvider.get();
  }
}
