/*
 * Sets the presenter field of an OrderComplainActivity from a provider; a static variant does the
 * same assignment for a single call without creating an injector.
 */
package com.syrelio.driver.module.order.complain;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderComplainActivity_MembersInjector
    implements MembersInjector<OrderComplainActivity> {
  private final Provider<OrderComplainPresenter> presenterProvider;

  public OrderComplainActivity_MembersInjector(Provider<OrderComplainPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderComplainActivity instance) {
    // Only injectMembers checks for null. injectPresenter below dereferences the instance directly
    // and would fail with a plain NullPointerException without this message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new value is taken from the provider on each call, so injecting twice replaces the
    // presenter with whatever the provider returns then.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrderComplainActivity> create(
      Provider<OrderComplainPresenter> presenterProvider) {
    return new OrderComplainActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      OrderComplainActivity instance, Provider<OrderComplainPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
