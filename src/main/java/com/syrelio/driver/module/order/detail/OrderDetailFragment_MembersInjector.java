/*
 * Dagger member injector that fills OrderDetailFragment's presenter and userRepository fields from
 * two providers. create or the constructor stores the providers, guarded by asserts that run only
 * when assertions are enabled. injectMembers rejects a null fragment with NullPointerException and
 * then calls each provider's get once. The static injectPresenter and injectUserRepository set one
 * field each and have no null check.
 */
package com.syrelio.driver.module.order.detail;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailFragment_MembersInjector implements MembersInjector<OrderDetailFragment> {
  private final Provider<OrderDetailPresenter> presenterProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderDetailFragment_MembersInjector(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<OrderDetailFragment> create(
      Provider<OrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderDetailFragment_MembersInjector(presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(OrderDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get runs on each injection; whether it returns the same instance depends on the provider.
    instance.presenter = presenterProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPresenter(
      OrderDetailFragment instance, Provider<OrderDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserRepository(
      OrderDetailFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
