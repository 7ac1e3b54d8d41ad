/*
 * Sets MainActivity's injected repository fields from three providers. injectMembers fills all
 * three fields at once. The static inject methods each set a single field from a provider that is
 * passed in. Each field gets whatever its provider returns at that moment.
 */
package com.syrelio.driver.module.main;

import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  public MainActivity_MembersInjector(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    // Each check runs only when assertions are turned on.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider) {
    return new MainActivity_MembersInjector(
        userRepositoryProvider, configRepositoryProvider, orderRepositoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null activity is rejected before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are filled in declaration order; each one is a new get() on its provider.
    instance.userRepository = userRepositoryProvider.get();
    instance.configRepository = configRepositoryProvider.get();
    instance.orderRepository = orderRepositoryProvider.get();
  }

  /**
   * This sets one field on its own, from whatever provider the caller passes in.
   */
  public static void injectUserRepository(
      MainActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectConfigRepository(
      MainActivity instance, Provider<ConfigRepository> configRepositoryProvider) {
    instance.configRepository = configRepositoryProvider.get();
  }

  public static void injectOrderRepository(
      MainActivity instance, Provider<OrderRepository> orderRepositoryProvider) {
    instance.orderRepository = orderRepositoryProvider.get();
  }
}
