/*
 * Builds the object graph for the price-select screen: the Builder holds a PriceSelectModule and
 * an AppComponent, initialize links them into providers, and inject hands a PriceSelectActivity to
 * an injector built over the PriceSelectPresenter provider. The presenter takes the module's view
 * plus order and user repositories, the AMapManager and the config repository, all fetched from
 * the AppComponent, and gets no member injection afterwards. Nothing is fetched before injection
 * asks.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.price.PriceSelectActivity;
import com.syrelio.driver.module.order.price.PriceSelectActivity_MembersInjector;
import com.syrelio.driver.module.order.price.PriceSelectContract;
import com.syrelio.driver.module.order.price.PriceSelectPresenter;
import com.syrelio.driver.module.order.price.PriceSelectPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceSelectComponent implements PriceSelectComponent {
  private Provider<PriceSelectContract.View> view;

  private Provider<OrderRepository> orderRepository;

  private Provider<UserRepository> userRepository;

  private Provider<AMapManager> aMapManager;

  private Provider<ConfigRepository> configRepository;

  private Provider<PriceSelectPresenter> presenter;

  private MembersInjector<PriceSelectActivity> activityMembersInjector;

  private DaggerPriceSelectComponent(Builder builder) {
    // Evaluated only with assertions enabled; build passes its own builder after confirming both
    // fields.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order of assignment matters because each create call reads provider fields as they are: all
   * five inputs precede presenter, and presenter precedes activityMembersInjector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.view = PriceSelectModule_ProvideViewFactory.create(builder.module);

    this.orderRepository =
        new Factory<OrderRepository>() {
          // Captures the AppComponent when this provider is made.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // Asked again on every get; null becomes a NullPointerException with this message
            // rather than reaching the presenter.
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

    this.aMapManager =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.configRepository =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Providers are passed rather than values, keeping every lookup deferred until a presenter is
    // requested.
    this.presenter =
        PriceSelectPresenter_Factory.create(
            MembersInjectors.<PriceSelectPresenter>noOp(),
            view,
            orderRepository,
            userRepository,
            aMapManager,
            configRepository);

    // The presenter provider is the only input to the activity injector.
    this.activityMembersInjector = PriceSelectActivity_MembersInjector.create((presenter));
  }

  @Override
  public void inject(PriceSelectActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceSelectModule module;

    private AppComponent appComponent;

    private Builder() {}

    public PriceSelectComponent build() {
      // Module is checked first, so with both unset the message names PriceSelectModule.
      if (module == null) {
        throw new IllegalStateException(PriceSelectModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceSelectComponent(this);
    }

    public Builder module(PriceSelectModule module) {
      // Null is refused at once with NullPointerException; a repeat call replaces the stored
      // module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      // Same rule as module: null fails immediately, the last value set is used.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
