/*
 * Builds a PriceDetailPresenter each time get is called, taking a value from each of the four
 * providers and passing them to the constructor. The members injector is then applied to the new
 * instance, so any field or method injection on the presenter or its base class runs after
 * construction. create is the static way to obtain the factory. The constructor's asserts reject
 * null arguments only when Java assertions are enabled.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceDetailPresenter_Factory implements Factory<PriceDetailPresenter> {
  private final MembersInjector<PriceDetailPresenter> membersInjector;

  private final Provider<PriceDetailContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public PriceDetailPresenter_Factory(
      MembersInjector<PriceDetailPresenter> membersInjector,
      Provider<PriceDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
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
  }

  @Override
  public PriceDetailPresenter get() {
    // Providers are called in constructor-argument order, and whether each get returns a new or a
    // shared object depends on that provider's binding.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PriceDetailPresenter(
            viewProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            configRepositoryProvider.get()));
  }

  public static Factory<PriceDetailPresenter> create(
      MembersInjector<PriceDetailPresenter> membersInjector,
      Provider<PriceDetailContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new PriceDetailPresenter_Factory(
        membersInjector,
        viewProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        configRepositoryProvider);
  }
}
