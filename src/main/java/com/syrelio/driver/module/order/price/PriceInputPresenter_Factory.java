/*
 * Creates a PriceInputPresenter on each get by reading the view, order repository and user
 * repository providers and passing their values to the constructor. It then runs the members
 * injector on the result, so field or base-class injection happens after construction. create
 * returns a new factory around the given arguments. The constructor's asserts catch null arguments
 * only when assertions are enabled at run time.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceInputPresenter_Factory implements Factory<PriceInputPresenter> {
  private final MembersInjector<PriceInputPresenter> membersInjector;

  private final Provider<PriceInputContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public PriceInputPresenter_Factory(
      MembersInjector<PriceInputPresenter> membersInjector,
      Provider<PriceInputContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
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
  public PriceInputPresenter get() {
    // Nothing is cached here: two get calls build two presenters, each with whatever its providers
    // return.
    return MembersInjectors.injectMembers(
        membersInjector,
        new PriceInputPresenter(
            viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<PriceInputPresenter> create(
      MembersInjector<PriceInputPresenter> membersInjector,
      Provider<PriceInputContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new PriceInputPresenter_Factory(
        membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider);
  }
}
