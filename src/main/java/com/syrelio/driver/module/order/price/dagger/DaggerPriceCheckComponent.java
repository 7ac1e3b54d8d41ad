/*
 * Builds the object graph for the price-check screen: the Builder collects a PriceCheckModule and
 * an AppComponent, initialize turns them into providers, and inject passes a PriceCheckActivity to
 * an injector that draws a PriceCheckPresenter from them. The presenter gets the module's view and
 * four objects fetched from the AppComponent, then a member-injection pass fed by the sp provider.
 * Providers only record where values come from, so nothing is fetched until injection asks for it.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.price.PriceCheckActivity;
import com.syrelio.driver.module.order.price.PriceCheckActivity_MembersInjector;
import com.syrelio.driver.module.order.price.PriceCheckContract;
import com.syrelio.driver.module.order.price.PriceCheckPresenter;
import com.syrelio.driver.module.order.price.PriceCheckPresenter_Factory;
import com.syrelio.driver.module.order.price.PriceCheckPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPriceCheckComponent implements PriceCheckComponent {
  /**
   * Needed only here among the price components, because this presenter takes member injection
   * instead of the no-op injector the others use.
   */
  private Provider<SP> sp;

  private MembersInjector<PriceCheckPresenter> presenterMembersInjector;

  private Provider<PriceCheckContract.View> view;

  private Provider<OrderRepository> orderRepository;

  private Provider<UserRepository> userRepository;

  private Provider<ConfigRepository> configRepository;

  private Provider<AMapManager> aMapManager;

  private Provider<PriceCheckPresenter> presenter;

  private MembersInjector<PriceCheckActivity> activityMembersInjector;

  private DaggerPriceCheckComponent(Builder builder) {
    // Checked only with assertions enabled; the builder passed in comes from Builder.build after
    // both its fields were verified.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create call reads the provider fields as they stand, so sp must be set before
   * presenterMembersInjector, all five inputs before presenter, and presenter before
   * activityMembersInjector; reordering would hand a null in.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.sp =
        new Factory<SP>() {
          // Captures the AppComponent once, when the provider is made, rather than reading the
          // builder on each get.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SP get() {
            // Asks the AppComponent anew on every get; a null result throws NullPointerException
            // with this message.
            return Preconditions.checkNotNull(
                appComponent.getSP(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterMembersInjector = PriceCheckPresenter_MembersInjector.create((sp));

    this.view = PriceCheckModule_ProvideViewFactory.create(builder.module);

    this.orderRepository =
        new Factory<OrderRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public OrderRepository get() {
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

    this.aMapManager =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Takes providers rather than values, so dependencies resolve only when a presenter is
    // requested; argument order follows the factory's create signature.
    this.presenter =
        PriceCheckPresenter_Factory.create(
            presenterMembersInjector,
            view,
            orderRepository,
            userRepository,
            configRepository,
            aMapManager);

    // The presenter provider is the only input the activity injector is given.
    this.activityMembersInjector = PriceCheckActivity_MembersInjector.create((presenter));
  }

  @Override
  public void inject(PriceCheckActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private PriceCheckModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Checks module before appComponent, so with both missing the message names PriceCheckModule.
     */
    public PriceCheckComponent build() {
      if (module == null) {
        throw new IllegalStateException(PriceCheckModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPriceCheckComponent(this);
    }

    public Builder module(PriceCheckModule module) {
      // Rejects null at once with NullPointerException; a second call replaces the first module.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
