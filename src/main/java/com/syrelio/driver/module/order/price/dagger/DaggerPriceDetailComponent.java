/*
 * Builds the object graph for the price-detail screen: the Builder collects a PriceDetailModule
 * and an AppComponent, initialize wires them into providers, and inject passes a
 * PriceDetailActivity to an injector built over the PriceDetailPresenter provider. The presenter
 * receives the module's view plus order, user and config repositories fetched from the
 * AppComponent, and gets no further member injection. Nothing is fetched until injection requests
 * it.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity_MembersInjector;
import com.syrelio.driver.module.order.price.PriceDetailContract;
import com.syrelio.driver.module.order.price.PriceDetailPresenter;
import com.syrelio.driver.module.order.price.PriceDetailPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceDetailComponent implements PriceDetailComponent {
  private Provider<PriceDetailContract.View> view;

  private Provider<OrderRepository> orderRepository;

  private Provider<UserRepository> userRepository;

  private Provider<ConfigRepository> configRepository;

  private Provider<PriceDetailPresenter> presenter;

  private MembersInjector<PriceDetailActivity> activityMembersInjector;

  private DaggerPriceDetailComponent(Builder builder) {
    // Checked only when assertions are enabled; build passes itself here only after confirming
    // both fields.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Provider fields must be assigned before the create calls that read them: view and the three
   * repositories before presenter, presenter before activityMembersInjector.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.view = PriceDetailModule_ProvideViewFactory.create(builder.module);

    this.orderRepository =
        new Factory<OrderRepository>() {
          // Copies the AppComponent reference at construction, so every get uses the component
          // held when build ran.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
            // Called again on every get with no caching here; a null repository throws
            // NullPointerException.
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

    this.configRepository =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op injector means the presenter is used as constructed, with no member fields filled
    // afterwards.
    this.presenter =
        PriceDetailPresenter_Factory.create(
            MembersInjectors.<PriceDetailPresenter>noOp(),
            view,
            orderRepository,
            userRepository,
            configRepository);

    // The activity injector's only input is the presenter provider.
    this.activityMembersInjector = PriceDetailActivity_MembersInjector.create((presenter));
  }

  @Override
  public void inject(PriceDetailActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    public PriceDetailComponent build() {
      // Module is checked first, so if both are unset the exception names PriceDetailModule.
      if (module == null) {
        throw new IllegalStateException(
            PriceDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceDetailComponent(this);
    }

    public Builder module(PriceDetailModule module) {
      // Null is refused at once; calling again replaces the stored module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
