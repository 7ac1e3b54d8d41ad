/*
 * Assigns the fragment's presenter field from a Provider, giving the component one reusable
 * injector for WithdrawDetailsFragment.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawDetailsFragment_MembersInjector
    implements MembersInjector<WithdrawDetailsFragment> {
  private final Provider<WithdrawDetailsPresenter> presenterProvider;

  public WithdrawDetailsFragment_MembersInjector(
      Provider<WithdrawDetailsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawDetailsFragment> create(
      Provider<WithdrawDetailsPresenter> presenterProvider) {
    return new WithdrawDetailsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawDetailsFragment instance) {
    // A null fragment fails at once with a clear message, before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      WithdrawDetailsFragment instance, Provider<WithdrawDetailsPresenter> presenterProvider) {
    // Static form for setting the field on an existing instance without building an injector.
    // Unlike injectMembers, it has no null check, so a null instance fails with a plain
    // NullPointerException.
    instance.presenter = presenterProvider.get();
  }
}
