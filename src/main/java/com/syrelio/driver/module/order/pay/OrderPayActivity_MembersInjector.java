/*
 * Sets the presenter field of an OrderPayActivity from a provider once the activity exists, either
 * via the instance method injectMembers or through the static helper.
 */
package com.syrelio.driver.module.order.pay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPayActivity_MembersInjector implements MembersInjector<OrderPayActivity> {
  private final Provider<OrderPayPresenter> presenterProvider;

  public OrderPayActivity_MembersInjector(Provider<OrderPayPresenter> presenterProvider) {  
      assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderPayActivity> create(Provider<OrderPayPresenter> presenterProvider) {  
      return new OrderPayActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderPayActivity instance) {  
    // An explicit check gives a clear message for a null activity instead of a bare failure on the
    // field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice replaces the presenter with whatever
    // the provider returns next.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Skips the null check that injectMembers performs, so a null instance fails on the assignment
   * itself.
   */
  public static void injectPresenterFromProvider(OrderPayActivity instance, Provider<OrderPayPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
