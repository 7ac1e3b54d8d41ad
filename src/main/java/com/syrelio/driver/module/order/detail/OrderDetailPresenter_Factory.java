/*
 * Builds OrderDetailPresenter instances for Dagger. Each get() call takes one value from each of
 * six providers and passes them, in a fixed order, to a new presenter's constructor. It then hands
 * the presenter to the members injector, so field injection runs after construction. The injector
 * and providers are stored once, through the constructor or the static create helper, and reused
 * on every get() call.
 */
package com.syrelio.driver.module.order.detail;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderDetailPresenter_Factory implements Factory<OrderDetailPresenter> {
  private final MembersInjector<OrderDetailPresenter> membersInjector;

  private final Provider<OrderDetailContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public OrderDetailPresenter_Factory(
      MembersInjector<OrderDetailPresenter> membersInjector,
      Provider<OrderDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // These asserts run only when assertions are enabled in the JVM; otherwise each argument is
    // stored without any check.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public OrderDetailPresenter get() {
    // A new presenter is built on each call, and the argument order must match
    // OrderDetailPresenter's constructor. Injected fields such as sp are assigned only after the
    // constructor returns, so the constructor cannot read them.
    return MembersInjectors.injectMembers(membersInjector, new OrderDetailPresenter(
        viewProvider.get(),
        orderRepositoryProvider.get(),
        userRepositoryProvider.get(),
        aMapManagerProvider.get(),
        dutyRepositoryProvider.get(),
        configRepositoryProvider.get()));
  }

  /**
   * Static entry point that does the same as the constructor but returns the result typed as
   * Factory, so callers need not name this class.
   */
  public static Factory<OrderDetailPresenter> create(
      MembersInjector<OrderDetailPresenter> membersInjector,
      Provider<OrderDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new OrderDetailPresenter_Factory(
        membersInjector,
        viewProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        aMapManagerProvider,
        dutyRepositoryProvider,
        configRepositoryProvider);
  }
}
