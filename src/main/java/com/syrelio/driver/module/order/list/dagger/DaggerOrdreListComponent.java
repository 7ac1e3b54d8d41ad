/*
 * Wires the order list fragment. Builder requires an OrderListModule and an AppComponent, and
 * initialize chains providers from them. The view comes from the module, and both repositories
 * come from AppComponent through factories that reject null. The presenter factory uses a no-op
 * members injector, and the fragment's members injector draws from the presenter provider. inject
 * hands a fragment to that injector, and nothing here caches the presenter, so each get on
 * presenterProvider builds a new one.
 */
package com.syrelio.driver.module.order.list.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.list.OrderListContract;
import com.syrelio.driver.module.order.list.OrderListFragment;
import com.syrelio.driver.module.order.list.OrderListFragment_MembersInjector;
import com.syrelio.driver.module.order.list.OrderListPresenter;
import com.syrelio.driver.module.order.list.OrderListPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrdreListComponent implements OrdreListComponent {
  private Provider<OrderListContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderListPresenter> presenterProvider;

  private MembersInjector<OrderListFragment> fragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that both
   * dependencies are set.
   */
  private DaggerOrdreListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads builder.orderListModule once here; later changes to the builder do not reach this
    // provider.
    this.viewProvider = OrderListModule_ProvideOrderListContractViewFactory.create(builder.orderListModule);

    // Captures the AppComponent at initialize time and asks it for the repository on every get; a
    // null result throws NullPointerException with the message below.
    this.orderRepositoryProvider =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getOrderRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Same pattern as the order repository provider, for the user repository.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // noOp means no fields are set on the presenter after its constructor; all of its dependencies
    // arrive through constructor arguments.
    this.presenterProvider =
        OrderListPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, orderRepositoryProvider, userRepositoryProvider);

    // The fragment's injected members are filled from presenterProvider.
    this.fragmentMembersInjector = OrderListFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OrderListFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderListModule orderListModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Setters already reject null, so these checks catch only a setter that was never called, and
     * they throw IllegalStateException naming the missing type.
     */
    public OrdreListComponent build() {
      if (orderListModule == null) {
        throw new IllegalStateException(
            OrderListModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrdreListComponent(this);
    }

    public Builder orderListModule(OrderListModule orderListModule) {
      // Calling a setter again replaces the earlier value; only the last one before build is used.
      this.orderListModule = Preconditions.checkNotNull(orderListModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
