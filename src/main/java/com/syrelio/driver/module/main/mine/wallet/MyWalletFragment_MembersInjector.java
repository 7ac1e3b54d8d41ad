/*
 * Sets MyWalletFragment.presenter from a Provider: the component calls injectMembers with the
 * fragment, which calls get on the provider once per injection.
 */
package com.syrelio.driver.module.main.mine.wallet;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyWalletFragment_MembersInjector implements MembersInjector<MyWalletFragment> {
  private static final boolean $assertionsOff;

  private final Provider<MyWalletPresenter> presenterProvider;

  public MyWalletFragment_MembersInjector(Provider<MyWalletPresenter> presenterProvider) {
    if (!$assertionsOff && presenterProvider == null) {
      throw new AssertionError();
    }
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MyWalletFragment> create(
      Provider<MyWalletPresenter> presenterProvider) {
    return new MyWalletFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MyWalletFragment instance) {
    // The null check comes before any provider call, so a null fragment fails with a clear message
    // and the provider is never asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static variant for this single field; unlike injectMembers it has no null check, so a null
   * instance throws NullPointerException on the assignment.
   */
  public static void injectPresenter(
      MyWalletFragment instance, Provider<MyWalletPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  static {
    $assertionsOff = true;
  }
}
