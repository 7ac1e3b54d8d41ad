/*
 * Builds the object graph that injects an OrderComplainActivity. The Builder needs both a module
 * and an app component before build() will succeed. initialize() then chains providers: the module
 * supplies the view, and the app component supplies the order and user repositories. Those three
 * feed the presenter factory, whose provider backs the members injector that inject() runs on the
 * activity.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.order.complain.OrderComplainActivity_MembersInjector;
import com.syrelio.driver.module.order.complain.OrderComplainContract;
import com.syrelio.driver.module.order.complain.OrderComplainPresenter;
import com.syrelio.driver.module.order.complain.OrderComplainPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderComplainComponent implements OrderComplainComponent {
  /**
   * Set to true in the static block, so the constructor's null check on the builder never throws;
   * build() already rejects missing parts.
   */
  private static final boolean $assertionsOff;

  private Provider<OrderComplainContract.View> viewProvider;

  private Provider<OrderRepository> orderRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderComplainPresenter> presenterProvider;

  private MembersInjector<OrderComplainActivity> activityMembersInjector;

  private DaggerOrderComplainComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Wraps the module so the view passed to its constructor is the one the presenter receives.
    this.viewProvider = OrderComplainModule_ProvideViewFactory.create(builder.module);

    // Captures the app component once, but each get() asks it again; a null repository makes
    // checkNotNull throw NullPointerException with this message.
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

    // Same pattern as the order repository, reading the user repository from the captured app
    // component on every get().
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

    // The three providers must be assigned above, since the factory receives their references
    // here; noOp() means no member injection runs on the presenter.
    this.presenterProvider =
        OrderComplainPresenter_Factory.create(
            MembersInjectors.noOp(),
            viewProvider,
            orderRepositoryProvider,
            userRepositoryProvider);

    // Built last because it needs the finished presenter provider.
    this.activityMembersInjector = OrderComplainActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OrderComplainActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private OrderComplainModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming the missing type; e.g. calling only withModule gives
     * the AppComponent "must be set" message.
     */
    public OrderComplainComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            OrderComplainModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderComplainComponent(this);
    }

    public Builder withModule(OrderComplainModule module) {
      // A null argument fails here at the setter rather than later at build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder withAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  static {
    $assertionsOff = true;
  }
}
