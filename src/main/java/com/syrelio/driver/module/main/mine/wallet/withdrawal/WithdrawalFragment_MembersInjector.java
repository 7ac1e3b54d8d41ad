/*
 * Sets the fragment's presenter field from a provider. injectMembers takes one value from the
 * provider on each call and throws for a null fragment.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawalFragment_MembersInjector implements MembersInjector<WithdrawalFragment> {
  private final Provider<WithdrawalPresenter> presenterProvider;

  public WithdrawalFragment_MembersInjector(Provider<WithdrawalPresenter> presenterProvider) {
    // This check runs only when Java assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<WithdrawalFragment> create(
      Provider<WithdrawalPresenter> presenterProvider) {
    return new WithdrawalFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(WithdrawalFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Does the same assignment as a static call, without the null check on instance.
   */
  public static void injectPresenter(WithdrawalFragment instance,
      Provider<WithdrawalPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
