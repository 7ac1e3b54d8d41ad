/*
 * Supplies OrderDetailPresenter's sp field after construction, taking a new value from the stored
 * provider on every injection.
 */
package com.syrelio.driver.module.order.detail;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailPresenter_MembersInjector implements MembersInjector<OrderDetailPresenter> {
  private final Provider<SP> spProvider;

  public OrderDetailPresenter_MembersInjector(Provider<SP> spProvider) {
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  public static MembersInjector<OrderDetailPresenter> create(Provider<SP> spProvider) {
    return new OrderDetailPresenter_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(OrderDetailPresenter instance) {
    // injectMembers rejects a null instance with this message, while the static injectSp below
    // makes the same assignment without that check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sp = spProvider.get();
  }

  public static void injectSp(OrderDetailPresenter instance, Provider<SP> spProvider) {
    instance.sp = spProvider.get();
  }
}
