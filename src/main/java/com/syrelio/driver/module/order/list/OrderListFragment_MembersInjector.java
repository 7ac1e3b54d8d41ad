/*
 * Sets the presenter field of an OrderListFragment from a presenter provider. injectMembers
 * delegates to injectFragment, which rejects a null fragment and assigns a fresh
 * presenterProvider.get() result. create wraps a provider for the component. The static
 * injectPresenter does the same assignment without the null check.
 */
package com.syrelio.driver.module.order.list;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderListFragment_MembersInjector implements MembersInjector<OrderListFragment> {
  private final Provider<OrderListPresenter> presenterProvider;

  public OrderListFragment_MembersInjector(Provider<OrderListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderListFragment instance) {
    injectFragment(instance);
  }

  public static MembersInjector<OrderListFragment> create(Provider<OrderListPresenter> presenterProvider) {
    return new OrderListFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(OrderListFragment instance, Provider<OrderListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public void injectFragment(OrderListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

}
