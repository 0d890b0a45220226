/*
 * Implements ApplicationComponents by wiring module factories into memoizing providers. Builder
 * checks that DataModule and NetworkModule are set, and the constructor runs initialize once.
 * After that, inject hands SharedComponents to its members injector, while
 * createActivityComponents builds a fresh child for each UserInterfaceModule. The child is an
 * inner class, so it reads the parent's providers directly. Application-wide objects such as
 * DatabaseAccessor are therefore shared by every child, while the view, error handler and list
 * divider are cached per child.
 */
package com.welralor.yunshopphone.inject.component;

import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.welralor.yunshopphone.database.DatabaseAccessor;
import com.welralor.yunshopphone.inject.SharedComponents;
import com.welralor.yunshopphone.inject.SharedComponents_MembersInjector;
import com.welralor.yunshopphone.inject.module.DataModule;
import com.welralor.yunshopphone.inject.module.DataModule_DatabaseAccessorFactory;
import com.welralor.yunshopphone.inject.module.DataModule_GsonFactory;
import com.welralor.yunshopphone.inject.module.NetworkModule;
import com.welralor.yunshopphone.inject.module.NetworkModule_DefaultErrorOccurFilterFactory;
import com.welralor.yunshopphone.inject.module.NetworkModule_DefaultSessionExpireFilterFactory;
import com.welralor.yunshopphone.inject.module.NetworkModule_HttpClientFactory;
import com.welralor.yunshopphone.inject.module.NetworkModule_PersistentCookieFactory;
import com.welralor.yunshopphone.inject.module.NetworkModule_WebServiceFactory;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule_ListDividerFactory;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule_TaskErrorHandlerFactory;
import com.welralor.yunshopphone.inject.module.UserInterfaceModule_ViewFactory;
import com.welralor.yunshopphone.network.YunShopPersistentCookieJar;
import com.welralor.yunshopphone.network.YunShopWebService;
import com.welralor.yunshopphone.network.filter.ErrorOccurFilter;
import com.welralor.yunshopphone.network.filter.SessionExpireFilter;
import com.welralor.yunshopphone.ui.activity.BaseActivity;
import com.welralor.yunshopphone.ui.activity.BaseActivity_MembersInjector;
import com.welralor.yunshopphone.ui.fragment.BaseDialogFragment;
import com.welralor.yunshopphone.ui.fragment.BaseDialogFragment_MembersInjector;
import com.welralor.yunshopphone.ui.fragment.BaseFragment;
import com.welralor.yunshopphone.ui.fragment.BaseFragment_MembersInjector;
import com.welralor.yunshopphone.view.View;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.evvedor.toolkit.task.TaskErrorHandler;

import okhttp3.OkHttpClient;

public final class DaggerApplicationComponents implements ApplicationComponents {
  /**
   * Each provider below is wrapped in DoubleCheck, so the first get() builds the object and later
   * calls on this component return that same instance.
   */
  private Provider<Gson> gsonProvider;
  private Provider<YunShopPersistentCookieJar> persistentCookieProvider;
  private Provider<OkHttpClient> httpClientProvider;
  private Provider<YunShopWebService> webServiceProvider;
  private Provider<ErrorOccurFilter> defaultErrorOccurFilterProvider;
  private Provider<SessionExpireFilter> defaultSessionExpireFilterProvider;
  private Provider<DatabaseAccessor> databaseAccessorProvider;
  /**
   * Built once in initialize and reused by every inject call.
   */
  private MembersInjector<SharedComponents> sharedComponentsMembersInjector;

  private DaggerApplicationComponents(Builder builder) {
    // Checked only when assertions are enabled; builder() followed by build() is the normal route,
    // and build already rejects missing modules.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters: each provider must be assigned before any later factory that takes it as an
    // argument, or that factory would receive null. For example, persistentCookieProvider precedes
    // httpClientProvider, which together with gsonProvider precedes webServiceProvider.
    this.gsonProvider =
        DoubleCheck.provider(DataModule_GsonFactory.create(builder.dataModule));

    this.persistentCookieProvider =
        DoubleCheck.provider(
            NetworkModule_PersistentCookieFactory.create(builder.networkModule));

    this.httpClientProvider =
        DoubleCheck.provider(
            NetworkModule_HttpClientFactory.create(
                builder.networkModule, persistentCookieProvider));

    this.webServiceProvider =
        DoubleCheck.provider(
            NetworkModule_WebServiceFactory.create(
                builder.networkModule, gsonProvider, httpClientProvider));

    // The two filters and the database accessor depend only on their modules and need only exist
    // before sharedComponentsMembersInjector is built.
    this.defaultErrorOccurFilterProvider =
        DoubleCheck.provider(
            NetworkModule_DefaultErrorOccurFilterFactory.create(builder.networkModule));

    this.defaultSessionExpireFilterProvider =
        DoubleCheck.provider(
            NetworkModule_DefaultSessionExpireFilterFactory.create(builder.networkModule));

    this.databaseAccessorProvider =
        DoubleCheck.provider(DataModule_DatabaseAccessorFactory.create(builder.dataModule));

    // Receives the memoized providers, so every injected SharedComponents gets the same web
    // service, filters and database accessor.
    this.sharedComponentsMembersInjector =
        SharedComponents_MembersInjector.create(
            webServiceProvider,
            defaultErrorOccurFilterProvider,
            defaultSessionExpireFilterProvider,
            databaseAccessorProvider);
  }

  @Override
  public void inject(SharedComponents sharedComponents) {
    sharedComponentsMembersInjector.injectMembers(sharedComponents);
  }

  @Override
  public ActivityComponents createActivityComponents(UserInterfaceModule userInterfaceModule) {
    // No caching here: two calls give two children, each with its own view, error handler and
    // divider instances.
    return new ActivityComponentsImpl(userInterfaceModule);
  }

  public static final class Builder {
    private DataModule dataModule;
    private NetworkModule networkModule;

    private Builder() {
    }

    /**
     * Both modules are mandatory, and a missing one ends in IllegalStateException naming its
     * class; for example, setting only networkModule(...) fails on DataModule.
     */
    public ApplicationComponents build() {
      if (dataModule == null) {
        throw new IllegalStateException(DataModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        throw new IllegalStateException(
            NetworkModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponents(this);
    }

    public Builder networkModule(NetworkModule networkModule) {
      // Null is rejected at once with NullPointerException; calling a setter twice keeps the last
      // module.
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder dataModule(DataModule dataModule) {
      this.dataModule = Preconditions.checkNotNull(dataModule);
      return this;
    }
  }

  /**
   * Non-static so that initialize can pass the outer databaseAccessorProvider to fragments.
   */
  private final class ActivityComponentsImpl implements ActivityComponents {
    private Provider<View> viewProvider;
    private Provider<TaskErrorHandler> taskErrorHandlerProvider;
    private Provider<RecyclerView.ItemDecoration> listDividerProvider;
    private MembersInjector<BaseActivity> baseActivityMembersInjector;
    private MembersInjector<BaseFragment> baseFragmentMembersInjector;
    private MembersInjector<BaseDialogFragment> baseDialogFragmentMembersInjector;
    private final UserInterfaceModule userInterfaceModule;

    private ActivityComponentsImpl(UserInterfaceModule userInterfaceModule) {
      // The module is stored before initialize runs because every factory there reads
      // this.userInterfaceModule.
      this.userInterfaceModule = Preconditions.checkNotNull(userInterfaceModule);
      initialize();
    }

    @SuppressWarnings("unchecked")
    private void initialize() {

      this.viewProvider =
          DoubleCheck.provider(UserInterfaceModule_ViewFactory.create(this.userInterfaceModule));

      this.taskErrorHandlerProvider =
          DoubleCheck.provider(
              UserInterfaceModule_TaskErrorHandlerFactory.create(this.userInterfaceModule));

      this.listDividerProvider =
          DoubleCheck.provider(
              UserInterfaceModule_ListDividerFactory.create(this.userInterfaceModule));

      // All three injectors share the same DoubleCheck providers, so an activity and fragments
      // injected through this child receive the same View, TaskErrorHandler and divider objects.
      this.baseActivityMembersInjector =
          BaseActivity_MembersInjector.create(
              viewProvider, taskErrorHandlerProvider, listDividerProvider);

      // Fragments also get the application-wide DatabaseAccessor from the outer component.
      this.baseFragmentMembersInjector =
          BaseFragment_MembersInjector.create(
              taskErrorHandlerProvider,
              databaseAccessorProvider,
              viewProvider,
              listDividerProvider);

      this.baseDialogFragmentMembersInjector =
          BaseDialogFragment_MembersInjector.create(taskErrorHandlerProvider, viewProvider);
    }

    /**
     * The static type decides the injector: a subclass passed here only gets the fields
     * BaseActivity declares.
     */
    @Override
    public void inject(BaseActivity baseActivity) {
      baseActivityMembersInjector.injectMembers(baseActivity);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
      baseFragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public void inject(BaseDialogFragment baseDialogFragment) {
      baseDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
    }
  }
}
