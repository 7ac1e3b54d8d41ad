/*
 * Fills BillFragment's presenter field from a BillPresenter provider, taking a new provider value
 * on each injection.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BillFragment_MembersInjector implements MembersInjector<BillFragment> {
  private final Provider<BillPresenter> presenterProvider;

  public BillFragment_MembersInjector(Provider<BillPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BillFragment> create(Provider<BillPresenter> presenterProvider) {
    return new BillFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(BillFragment instance) {
    // A null target fails with NullPointerException before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets the field the same way but has no null check, so a null instance fails when the field is
   * written.
   */
  public static void injectPresenter(BillFragment instance, Provider<BillPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
