/*
 * Wires the duty screen for Dagger. The view comes from DutyModule, while the duty, order and user
 * repositories, AMapManager and SP come from AppComponent. The view and repositories feed a
 * DutyPresenter factory, whose output is injected into a DutyFragment together with SP. Obtain an
 * instance through Builder, which requires both sources, then call inject.
 */
package com.syrelio.driver.module.main.duty.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.duty.DutyContract;
import com.syrelio.driver.module.main.duty.DutyFragment;
import com.syrelio.driver.module.main.duty.DutyFragment_MembersInjector;
import com.syrelio.driver.module.main.duty.DutyPresenter;
import com.syrelio.driver.module.main.duty.DutyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDutyComponent implements DutyComponent {
  /**
   * Passed by value into DutyPresenter_Factory.create, so it must be assigned before
   * dutyPresenterProvider is built.
   */
  private Provider<DutyContract.View> viewProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<DutyPresenter> dutyPresenterProvider;

  private Provider<SP> spProvider;

  private MembersInjector<DutyFragment> dutyFragmentMembersInjector;

  private DaggerDutyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the five presenter inputs are assigned before dutyPresenterProvider, and the
   * presenter and SP providers before the fragment injector. Each create call receives the field
   * values as they are at that moment.
   */
  private void initialize(final Builder builder) {

    this.viewProvider = DutyModule_ProvideDutyContractViewFactory.create(builder.dutyModule);

    // Each anonymous Factory copies appComponent once and calls its getter on every get() without
    // caching. A null result throws NullPointerException with the message below.
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getDutyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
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

    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // noOp means the presenter gets no field injection beyond its constructor arguments.
    this.dutyPresenterProvider =
        DutyPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            dutyRepositoryProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            aMapManagerProvider);

    this.spProvider =
        new Factory<SP>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SP get() {
            return Preconditions.checkNotNull(
                appComponent.getSP(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The fragment injector fills in the presenter and SP from these two providers.
    this.dutyFragmentMembersInjector =
        DutyFragment_MembersInjector.create(dutyPresenterProvider, spProvider);
  }

  /**
   * Call this with the fragment before it uses its injected members. Every call goes through the
   * providers again.
   */
  @Override
  public void inject(DutyFragment fragment) {
    dutyFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DutyModule dutyModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both sources are mandatory. For example, calling build() after only appComponent(...) throws
     * IllegalStateException whose message names DutyModule.
     */
    public DutyComponent build() {
      if (dutyModule == null) {
        throw new IllegalStateException(DutyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDutyComponent(this);
    }

    /**
     * Null is rejected here with NullPointerException, so the null checks in build() only catch a
     * setter that was never called.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder dutyModule(DutyModule dutyModule) {
      this.dutyModule = Preconditions.checkNotNull(dutyModule);
      return this;
    }
  }
}
