/*
 * Assembles the order detail screen's dependencies from an OrderDetailModule and an AppComponent
 * set on the Builder. initialize creates one provider per dependency: the view comes from the
 * module, and SP, order, user, map, duty and config objects are delegated to the AppComponent.
 * These feed OrderDetailPresenter_Factory, whose members injector fills presenter fields from the
 * SP provider after construction. The presenter and user repository providers then feed the
 * fragment's members injector. The order of assignments in initialize matters, because each
 * factory receives the current value of fields that must already be set.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.detail.OrderDetailContract;
import com.syrelio.driver.module.order.detail.OrderDetailFragment;
import com.syrelio.driver.module.order.detail.OrderDetailFragment_MembersInjector;
import com.syrelio.driver.module.order.detail.OrderDetailPresenter;
import com.syrelio.driver.module.order.detail.OrderDetailPresenter_Factory;
import com.syrelio.driver.module.order.detail.OrderDetailPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderDetailComponent implements OrderDetailComponent {
  /**
   * Read only by the presenter's members injector, not by the presenter's constructor.
   */
  private Provider<SP> spProvider;

  /**
   * Applied to each presenter after its constructor runs, so the fields it sets are not available
   * inside the constructor.
   */
  private MembersInjector<OrderDetailPresenter> presenterMembersInjector;

  private Provider<OrderDetailContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<OrderDetailPresenter> presenterProvider;

  private MembersInjector<OrderDetailFragment> fragmentMembersInjector;

  private DaggerOrderDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.spProvider =
        new Factory<SP>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public SP get() {
            return Preconditions.checkNotNull(
                component.getSP(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must come after spProvider is assigned, since the field's current value is what gets passed
    // here.
    this.presenterMembersInjector = OrderDetailPresenter_MembersInjector.create(spProvider);
    // build() has already checked the module for null. The view the module returns is checked for
    // null on every get().
    this.viewProvider = OrderDetailModule_ProvideOrderDetailContractViewFactory.create(builder.module);
    // Each AppComponent-backed factory here follows the same pattern. It captures
    // builder.appComponent when created and, on every get(), returns the component's object or
    // throws NullPointerException if that object is null. Nothing is cached at this level, so
    // whether callers share one instance depends on the AppComponent.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                component.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                component.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                component.getAMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public DutyRepository get() {
            return Preconditions.checkNotNull(
                component.getDutyRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                component.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Arguments follow the factory's create signature: members injector, view, then the order,
    // user, map, duty and config providers. Each presenter request calls get() on all of them
    // afresh.
    this.presenterProvider =
        OrderDetailPresenter_Factory.create(
            presenterMembersInjector,
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider,
            aMapManagerProvider,
            dutyRepositoryProvider,
            configRepositoryProvider);
    // The same userRepositoryProvider feeds both the presenter and the fragment, so each receives
    // what the AppComponent returns at its own injection time.
    this.fragmentMembersInjector =
        OrderDetailFragment_MembersInjector.create(presenterProvider, userRepositoryProvider);
  }

  /**
   * Valid only after build(). Each call runs the fragment members injector again.
   */
  @Override
  public void inject(OrderDetailFragment orderDetailFragment) {
    fragmentMembersInjector.injectMembers(orderDetailFragment);
  }

  public static final class Builder {
    private OrderDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(OrderDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * The module is checked before appComponent, so an empty Builder reports the module first.
     * initialize reads its inputs from this Builder, which is passed to the constructor.
     */
    public OrderDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            OrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderDetailComponent(this);
    }
  }
}
