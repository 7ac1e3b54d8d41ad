/*
 * Wires the carpool home screen's dependencies. The Builder collects a CarpoolHomeModule and an
 * AppComponent. initialize then chains providers: the view comes from the module, and the user
 * repository, carpool repository and map manager come from AppComponent. inject fills a
 * CarpoolHomeFragment through the members injector. None of these providers is scoped here, so
 * each lookup goes back to the module or AppComponent.
 */
package com.syrelio.driver.module.main.home.carpool;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCarpoolHomeComponent implements CarpoolHomeComponent {
  private Provider<CarpoolHomeContract.View> homeViewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<CarpoolRepository> carpoolRepositoryProvider;

  private Provider<AMapManager> mapManagerProvider;

  private Provider<CarpoolHomePresenter> carpoolHomePresenterProvider;

  private MembersInjector<CarpoolHomeFragment> carpoolHomeFragmentMembersInjector;

  private DaggerCarpoolHomeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter provider needs the four providers above it, and the fragment
   * injector needs the presenter provider, so each must be assigned before it is used.
   */
  private void initialize(final Builder builder) {

    this.homeViewProvider =
        CarpoolHomeModule_ProvideHomeContractViewFactory.create(builder.module);

    // This factory and the two below copy builder.appComponent once, then forward every get() to
    // it. Preconditions.checkNotNull throws NullPointerException if AppComponent returns null.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.carpoolRepositoryProvider =
        new Factory<CarpoolRepository>() {
          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public CarpoolRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getCarpoolRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.mapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent;

          {
            this.appComponent = builder.appComponent;
          }

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // A no-op members injector is passed, so the factory hands out the constructed presenter
    // unchanged.
    this.carpoolHomePresenterProvider =
        CarpoolHomePresenter_Factory.create(
            MembersInjectors.<CarpoolHomePresenter>noOp(),
            homeViewProvider,
            userRepositoryProvider,
            carpoolRepositoryProvider,
            mapManagerProvider);

    this.carpoolHomeFragmentMembersInjector =
        CarpoolHomeFragment_MembersInjector.create(carpoolHomePresenterProvider);
  }

  @Override
  public void inject(CarpoolHomeFragment carpoolHomeFragment) {
    carpoolHomeFragmentMembersInjector.injectMembers(carpoolHomeFragment);
  }

  public static final class Builder {
    private CarpoolHomeModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts must be set before building. A missing one throws IllegalStateException that
     * names the missing type.
     */
    public CarpoolHomeComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            CarpoolHomeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(
            AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarpoolHomeComponent(this);
    }

    /**
     * Rejects null at once; calling either setter twice keeps the last value.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(CarpoolHomeModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
