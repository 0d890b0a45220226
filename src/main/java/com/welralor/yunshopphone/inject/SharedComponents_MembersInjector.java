/*
 * Fills the four fields of a SharedComponents object from the providers it was built with. The
 * application component creates it once through create and calls injectMembers for each inject
 * request. Every call asks each provider afresh, so whether instances are shared depends on the
 * providers passed in.
 */
package com.welralor.yunshopphone.inject;

import com.welralor.yunshopphone.database.DatabaseAccessor;
import com.welralor.yunshopphone.network.YunShopWebService;
import com.welralor.yunshopphone.network.filter.ErrorOccurFilter;
import com.welralor.yunshopphone.network.filter.SessionExpireFilter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SharedComponents_MembersInjector
    implements MembersInjector<SharedComponents> {
  private final Provider<YunShopWebService> mWebServiceProvider;
  private final Provider<ErrorOccurFilter> mErrorOccurFilterProvider;
  private final Provider<SessionExpireFilter> mSessionExpireFilterProvider;
  private final Provider<DatabaseAccessor> mDatabaseAccessorProvider;

  public SharedComponents_MembersInjector(
      Provider<YunShopWebService> mWebServiceProvider,
      Provider<ErrorOccurFilter> mErrorOccurFilterProvider,
      Provider<SessionExpireFilter> mSessionExpireFilterProvider,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null provider is
    // stored and fails later in injectMembers.
    assert mWebServiceProvider != null;
    this.mWebServiceProvider = mWebServiceProvider;
    assert mErrorOccurFilterProvider != null;
    this.mErrorOccurFilterProvider = mErrorOccurFilterProvider;
    assert mSessionExpireFilterProvider != null;
    this.mSessionExpireFilterProvider = mSessionExpireFilterProvider;
    assert mDatabaseAccessorProvider != null;
    this.mDatabaseAccessorProvider = mDatabaseAccessorProvider;
  }

  public static MembersInjector<SharedComponents> create(
      Provider<YunShopWebService> mWebServiceProvider,
      Provider<ErrorOccurFilter> mErrorOccurFilterProvider,
      Provider<SessionExpireFilter> mSessionExpireFilterProvider,
      Provider<DatabaseAccessor> mDatabaseAccessorProvider) {
    return new SharedComponents_MembersInjector(
        mWebServiceProvider,
        mErrorOccurFilterProvider,
        mSessionExpireFilterProvider,
        mDatabaseAccessorProvider);
  }

  @Override
  public void injectMembers(SharedComponents instance) {
    // A null target fails at once with a descriptive NullPointerException rather than while
    // assigning the first field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in declaration order; if a provider throws, the fields before it stay
    // assigned and the rest keep their previous values.
    instance.mWebService = mWebServiceProvider.get();
    instance.mErrorOccurFilter = mErrorOccurFilterProvider.get();
    instance.mSessionExpireFilter = mSessionExpireFilterProvider.get();
    instance.mDatabaseAccessor = mDatabaseAccessorProvider.get();
  }
}
