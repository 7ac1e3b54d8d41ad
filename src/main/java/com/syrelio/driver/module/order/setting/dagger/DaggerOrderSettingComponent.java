/*
 * Builds the order-setting injection graph and injects OrderSettingFragment. The Builder must be
 * given both an OrderSettingModule and an AppComponent before build. initialize then wires the
 * providers: the repositories come from AppComponent on each request, the view comes from the
 * module, the presenter factory combines the three, and the fragment injector draws from the
 * presenter provider. Nothing is scoped or cached here, so each injection builds a new presenter.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.setting.OrderSettingContract;
import com.syrelio.driver.module.order.setting.OrderSettingFragment;
import com.syrelio.driver.module.order.setting.OrderSettingFragment_MembersInjector;
import com.syrelio.driver.module.order.setting.OrderSettingModulePresenter;
import com.syrelio.driver.module.order.setting.OrderSettingModulePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderSettingComponent implements OrderSettingComponent {
  private Provider<DutyRepository> dutyRepositoryProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<OrderSettingContract.View> viewProvider;

  private Provider<OrderSettingModulePresenter> presenterProvider;

  private MembersInjector<OrderSettingFragment> fragmentMembersInjector;

  private DaggerOrderSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  /**
   * Providers are created in dependency order, because each later provider captures the earlier
   * fields when it is built.
   */
  private void initialize(final Builder builder) {

    this.dutyRepositoryProvider =
        new Factory<DutyRepository>() {
          // The AppComponent is captured from the builder once, so later builder changes do not
          // reach this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public DutyRepository get() {
            // Throws a NullPointerException with this message if AppComponent returns null,
            // instead of passing null into the presenter.
            return Preconditions.checkNotNull(
                appComponent.getDutyRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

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

    this.viewProvider =
        OrderSettingModule_ProvideOrderSettingContractViewFactory.create(builder.module);

    // MembersInjectors.noOp() means no field injection runs on the presenter after its
    // constructor.
    this.presenterProvider =
        OrderSettingModulePresenter_Factory.create(
            MembersInjectors.noOp(),
            dutyRepositoryProvider,
            userRepositoryProvider,
            viewProvider);

    this.fragmentMembersInjector = OrderSettingFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(OrderSettingFragment fragment) {
    // Sets the fragment's injected members, drawing a new presenter from presenterProvider.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private OrderSettingModule module;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * The setters already reject null, so these checks catch only a setter that was never called.
     */
    public OrderSettingComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            OrderSettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderSettingComponent(this);
    }

    public Builder module(OrderSettingModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
