/*
 * Fills the fragment's injected presenter field from a Provider when the component calls
 * injectMembers with the fragment. injectPresenter performs the same assignment without the null
 * check.
 */
package com.syrelio.driver.module.order.carpool;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarpoolOrderListFragment_MembersInjector implements MembersInjector<CarpoolOrderListFragment> {
  private final Provider<CarpoolOrderListPresenter> presenterProvider;

  public CarpoolOrderListFragment_MembersInjector(Provider<CarpoolOrderListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CarpoolOrderListFragment instance) {
    // A null instance fails with a clear message instead of a bare field-access error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This writes the field directly, so presenter must stay non-private and in this package.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CarpoolOrderListFragment> create(Provider<CarpoolOrderListPresenter> presenterProvider) {  
      return new CarpoolOrderListFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(CarpoolOrderListFragment instance, Provider<CarpoolOrderListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
