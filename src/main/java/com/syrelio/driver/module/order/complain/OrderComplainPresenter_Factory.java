/*
 * Creates an OrderComplainPresenter on each get() call. It fetches the view, order repository and
 * user repository from their providers, constructs the presenter, and then applies the members
 * injector to it. create() only wraps the constructor so callers receive the factory as its
 * interface type.
 */
package com.syrelio.driver.module.order.complain;

import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderComplainPresenter_Factory implements Factory<OrderComplainPresenter> {
  private final MembersInjector<OrderComplainPresenter> membersInjector;

  private final Provider<OrderComplainContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public OrderComplainPresenter_Factory(
      MembersInjector<OrderComplainPresenter> membersInjector,
      Provider<OrderComplainContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks apply only when assertions are enabled; otherwise null providers are accepted
    // here and fail only when get() calls them.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public OrderComplainPresenter get() {
    // injectMembers applies the injector to the new instance and returns that same instance, so
    // get() hands back the presenter after both construction and members injection.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderComplainPresenter(
            viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<OrderComplainPresenter> create(
      MembersInjector<OrderComplainPresenter> membersInjector,
      Provider<OrderComplainContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new OrderComplainPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
