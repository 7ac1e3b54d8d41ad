/*
 * Wires the order-cancel screen's objects together. A Builder collects an OrderCancelModule and an
 * AppComponent, and build() rejects either one being absent. The constructor then runs initialize
 * once to chain the Providers. Three repository providers forward to the AppComponent and the view
 * provider reads the module; all four feed OrderCancelPresenter_Factory. That presenter provider
 * goes to the activity's members injector, which inject() uses to fill the activity.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity_MembersInjector;
import com.syrelio.driver.module.order.cancel.OrderCancelContract;
import com.syrelio.driver.module.order.cancel.OrderCancelPresenter;
import com.syrelio.driver.module.order.cancel.OrderCancelPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOrderCancelComponent implements OrderCancelComponent {
  private Provider<OrderCancelContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<OrderCancelPresenter> orderCancelPresenterProvider;

  private MembersInjector<OrderCancelActivity> orderCancelActivityMembersInjector;

  private DaggerOrderCancelComponent(Builder builder) {
    // The assert only runs when assertions are enabled. The private constructor is reached only
    // from Builder.build, which has already checked both fields.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The view comes from the module the caller passed in, not from the AppComponent.
    this.viewProvider = OrderCancelModule_ProvideViewFactory.create(builder.orderCancelModule);

    // Each anonymous Factory keeps the AppComponent reference captured here and calls it on every
    // get(). If the app component returns null, checkNotNull throws a NullPointerException with
    // this message.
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

    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // MembersInjectors.noOp() means the presenter gets no field injection after construction. The
    // provider arguments must stay in the order OrderCancelPresenter_Factory.create expects.
    this.orderCancelPresenterProvider =
        OrderCancelPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            userRepositoryProvider,
            orderRepositoryProvider,
            aMapManagerProvider);

    // Assignment order matters because each provider is captured by the next. Building this before
    // orderCancelPresenterProvider would hand the injector a null provider.
    this.orderCancelActivityMembersInjector =
        OrderCancelActivity_MembersInjector.create(orderCancelPresenterProvider);
  }

  @Override
  public void inject(OrderCancelActivity activity) {
    orderCancelActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderCancelModule orderCancelModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must be called first. A missing one throws IllegalStateException naming the
     * class, for example "com.syrelio.driver.common.dagger.AppComponent must be set".
     */
    public OrderCancelComponent build() {
      if (orderCancelModule == null) {
        throw new IllegalStateException(
            OrderCancelModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderCancelComponent(this);
    }

    public Builder orderCancelModule(OrderCancelModule orderCancelModule) {
      // A null module fails here, at the setter, rather than later at build().
      this.orderCancelModule = Preconditions.checkNotNull(orderCancelModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
