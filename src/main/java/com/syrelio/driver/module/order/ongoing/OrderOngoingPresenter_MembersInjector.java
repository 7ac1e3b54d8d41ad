/*
 * Fills the injected sp field of an OrderOngoingPresenter from a provider after the object already
 * exists, either through the instance method injectMembers or the static injectSp helper.
 */
package com.syrelio.driver.module.order.ongoing;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderOngoingPresenter_MembersInjector implements MembersInjector<OrderOngoingPresenter> {
  private final Provider<SP> spProvider;

  public OrderOngoingPresenter_MembersInjector(Provider<SP> spProvider) {  
      assert spProvider != null;
    this.spProvider = spProvider;
  }

  public static MembersInjector<OrderOngoingPresenter> create(Provider<SP> spProvider) {  
      return new OrderOngoingPresenter_MembersInjector(spProvider);
  }

  @Override
  public void injectMembers(OrderOngoingPresenter instance) {  
    // A null target is rejected with an explicit message rather than failing on the field write
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sp = spProvider.get();
  }

  /**
   * Unlike injectMembers this has no explicit null check, so a null instance fails with a plain
   * NullPointerException on the assignment.
   */
  public static void injectSp(OrderOngoingPresenter instance, Provider<SP> spProvider) {
    instance.sp = spProvider.get();
  }
}
