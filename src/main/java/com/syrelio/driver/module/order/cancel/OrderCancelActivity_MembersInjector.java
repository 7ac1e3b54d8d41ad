/*
 * Writes OrderCancelActivity's package-private presenter field, its only injected member. Each
 * call fetches from presenterProvider anew, so injecting twice may give two different presenters
 * unless the provider returns one shared instance.
 */
package com.syrelio.driver.module.order.cancel;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field from the provider, after Android has created the activity.
 */
public final class OrderCancelActivity_MembersInjector
    implements MembersInjector<OrderCancelActivity> {
  private final Provider<OrderCancelPresenter> presenterProvider;

  public OrderCancelActivity_MembersInjector(Provider<OrderCancelPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(OrderCancelActivity instance) {
    // Checked up front, so a null activity is reported with a message that names the cause.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<OrderCancelActivity> create(
      Provider<OrderCancelPresenter> presenterProvider) {
    return new OrderCancelActivity_MembersInjector(presenterProvider);
  }

  /**
   * Static form of the same field write, with no null check on instance.
   */
  public static void injectPresenter(
      OrderCancelActivity instance, Provider<OrderCancelPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
