/*
 * Builds the object graph for the price-input screen: the Builder holds a PriceInputModule and an
 * AppComponent, initialize links them into providers, and inject hands a PriceInputActivity to an
 * injector built over the PriceInputPresenter provider. The presenter takes the module's view plus
 * order and user repositories from the AppComponent, with a no-op member injector.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.price.PriceInputActivity;
import com.syrelio.driver.module.order.price.PriceInputActivity_MembersInjector;
import com.syrelio.driver.module.order.price.PriceInputContract;
import com.syrelio.driver.module.order.price.PriceInputPresenter;
import com.syrelio.driver.module.order.price.PriceInputPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceInputComponent implements PriceInputComponent {
  private Provider<PriceInputContract.View> view;

  private Provider<OrderRepository> orderRepository;

  private Provider<UserRepository> userRepository;

  private Provider<PriceInputPresenter> presenter;

  private MembersInjector<PriceInputActivity> activityMembersInjector;

  private DaggerPriceInputComponent(Builder builder) {
    // Runs only with assertions enabled; build supplies the builder after checking module and
    // appComponent.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view and both repository providers must exist before PriceInputPresenter_Factory.create
   * reads them, and presenter before the activity injector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.view = PriceInputModule_ProvideViewFactory.create(builder.module);

    this.orderRepository =
        new Factory<OrderRepository>() {
          // Fixed at provider creation, so each get goes to the AppComponent held when build ran.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // Fetched on each get; a null from the AppComponent becomes a NullPointerException
            // here.
            return Preconditions.checkNotNull(
                appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.userRepository =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Passing providers keeps lookup lazy: no repository is requested until a presenter is.
    this.presenter =
        PriceInputPresenter_Factory.create(
            MembersInjectors.<PriceInputPresenter>noOp(),
            view,
            orderRepository,
            userRepository);

    this.activityMembersInjector = PriceInputActivity_MembersInjector.create((presenter));
  }

  @Override
  public void inject(PriceInputActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceInputModule module;

    private AppComponent appComponent;

    private Builder() {}

    public PriceInputComponent build() {
      // Module is checked before appComponent; either missing stops the build with
      // IllegalStateException.
      if (module == null) {
        throw new IllegalStateException(PriceInputModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceInputComponent(this);
    }

    public Builder module(PriceInputModule module) {
      // Null fails immediately; the latest call wins.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as module: null fails at once, last call wins.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
