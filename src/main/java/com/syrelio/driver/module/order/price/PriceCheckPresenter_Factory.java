/*
 * Dagger factory for PriceCheckPresenter. Each get() asks the five providers for their values and
 * passes them to the constructor. It then runs the members injector to fill the field-injected sp.
 * create is a static shortcut to the constructor.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class  PriceCheckPresenter_Factory implements Factory<PriceCheckPresenter> {
  /**
   * Fills sp after construction; without it the presenter's sp stays null.
   */
  private final MembersInjector<PriceCheckPresenter> membersInjector;

  private final Provider<PriceCheckContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public PriceCheckPresenter_Factory(
      MembersInjector<PriceCheckPresenter> membersInjector,
      Provider<PriceCheckContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public PriceCheckPresenter get() {
    // Builds a new presenter on every call. MembersInjectors.injectMembers injects the fields and
    // returns that same instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PriceCheckPresenter(
            viewProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            configRepositoryProvider.get(),
            aMapManagerProvider.get()));
  }

  /**
   * Lets a component obtain the factory without calling the constructor directly.
   */
  public static Factory<PriceCheckPresenter> create(
      MembersInjector<PriceCheckPresenter> membersInjector,
      Provider<PriceCheckContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new PriceCheckPresenter_Factory(
        membersInjector,
        viewProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        configRepositoryProvider,
        aMapManagerProvider);
  }
}
