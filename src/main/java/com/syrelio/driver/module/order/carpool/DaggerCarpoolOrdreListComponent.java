/*
 * Wires the carpool order list screen. initialize() chains providers so the view comes from the
 * module and both repositories are read from the app component on each request. These feed the
 * presenter factory, whose output the fragment injector places into the fragment. A component can
 * only be obtained through Builder, which requires both the module and the app component before
 * build().
 */
package com.syrelio.driver.module.order.carpool;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCarpoolOrdreListComponent implements CarpoolOrdreListComponent {
  private Provider<CarpoolOrderListContract.View> viewProvider;

  private Provider<CarpoolRepository> carpoolRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<CarpoolOrderListPresenter> presenterProvider;

  private MembersInjector<CarpoolOrderListFragment> fragmentMembersInjector;

  private DaggerCarpoolOrdreListComponent(Builder builder) {
    assert builder != null;
    // Every provider field is assigned here before the constructor returns, so inject() always
    // finds a non-null fragment injector.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.viewProvider =
        CarpoolOrderListModule_ProvideOrderListContractViewFactory.create(builder.module);
    // Each get() asks the app component again rather than caching the result, and a null return
    // raises a NullPointerException with the message below instead of reaching the presenter.
    this.carpoolRepositoryProvider =
        new Factory<CarpoolRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CarpoolRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getCarpoolRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // The presenter gets a no-op injector, so only its constructor arguments are supplied. The
    // factory is used unwrapped, so every inject() call builds a new presenter.
    this.presenterProvider =
        CarpoolOrderListPresenter_Factory.create(
            MembersInjectors.<CarpoolOrderListPresenter>noOp(),
            viewProvider,
            carpoolRepositoryProvider,
            userRepositoryProvider);
    this.fragmentMembersInjector = CarpoolOrderListFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CarpoolOrderListFragment carpoolOrderFragment) {
    fragmentMembersInjector.injectMembers(carpoolOrderFragment);
  }

  public static final class Builder {
    private CarpoolOrderListModule module;

    private AppComponent appComponent;

    private Builder() {}

    public CarpoolOrdreListComponent build() {
      // build() fails fast with an IllegalStateException naming the missing type; for example,
      // builder().appComponent(c).build() without module(...) reports the module class.
      if (module == null) {
        throw new IllegalStateException(CarpoolOrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarpoolOrdreListComponent(this);
    }

    public Builder module(CarpoolOrderListModule module) {
      // Null arguments are rejected here at set time, so build() only has to check for setters
      // that were never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
