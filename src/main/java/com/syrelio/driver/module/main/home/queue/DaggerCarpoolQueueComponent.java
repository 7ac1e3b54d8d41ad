/*
 * Dagger component that supplies a CarpoolQueueFragment with its presenter. initialize wires the
 * providers once. The view comes from CarpoolQueueModule, while the two repositories and the map
 * manager are pulled from AppComponent through anonymous factories. These feed
 * CarpoolQueuePresenter_Factory, whose provider is handed to the fragment's members injector.
 * Builder must receive both the module and the AppComponent before build.
 */
package com.syrelio.driver.module.main.home.queue;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCarpoolQueueComponent implements CarpoolQueueComponent {
  private Provider<CarpoolQueueContract.View> viewProvider;

  private Provider<CarpoolRepository> carpoolRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> amapManagerProvider;

  private Provider<CarpoolQueuePresenter> presenterProvider;

  private MembersInjector<CarpoolQueueFragment> fragmentInjector;

  private DaggerCarpoolQueueComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.viewProvider =
        CarpoolQueueModule_ProvideCarpoolDutyContractViewFactory.create(builder.module);

    this.carpoolRepositoryProvider =
        new Factory<CarpoolRepository>() {
          // Each anonymous factory captures the AppComponent at initialize time and asks it again
          // on every get(). A null result throws a NullPointerException with the given message.
          private final AppComponent appComponent = builder.appComponent;

          public CarpoolRepository provideCarpoolRepository() {
            return Preconditions.checkNotNull(
                appComponent.getCarpoolRepository(),
                "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public CarpoolRepository get() {
            return provideCarpoolRepository();
          }
        };

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          public UserRepository provideUserRepository() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public UserRepository get() {
            return provideUserRepository();
          }
        };

    this.amapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          public AMapManager provideAMapManager() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(),
                "Cannot return null from a non-@Nullable component method");
          }

          @Override
          public AMapManager get() {
            return provideAMapManager();
          }
        };

    // A no-op members injector is passed because the presenter receives everything through its
    // constructor.
    this.presenterProvider =
        CarpoolQueuePresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            carpoolRepositoryProvider,
            userRepositoryProvider,
            amapManagerProvider);

    this.fragmentInjector = CarpoolQueueFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CarpoolQueueFragment fragment) {
    // Each injection pulls from the unscoped presenter factory, so every fragment gets a fresh
    // presenter.
    fragmentInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CarpoolQueueModule module;
    private AppComponent appComponent;

    private Builder() {}

    public CarpoolQueueComponent build() {
      // Both checks run in build, so a missing module or AppComponent throws IllegalStateException
      // naming the missing type rather than failing later during injection.
      if (module == null) {
        throw new IllegalStateException(
            CarpoolQueueModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarpoolQueueComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // A null argument is rejected here with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(CarpoolQueueModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
