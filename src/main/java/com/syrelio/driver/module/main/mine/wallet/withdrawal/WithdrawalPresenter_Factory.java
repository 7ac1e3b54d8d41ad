/*
 * Builds a WithdrawalPresenter for Dagger. Each get() takes a UserRepository and a
 * WithdrawalContract.View from the providers given at creation, constructs a new presenter with
 * them, then runs the members injector on it before returning it. Nothing is cached, so every call
 * yields a separate presenter.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawalPresenter_Factory implements Factory<WithdrawalPresenter> {
  private final MembersInjector<WithdrawalPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WithdrawalContract.View> viewProvider;

  public WithdrawalPresenter_Factory(
      MembersInjector<WithdrawalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawalContract.View> viewProvider) {
    // These asserts check for null only when Java assertions are enabled; otherwise a null
    // provider is stored and fails at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WithdrawalPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new WithdrawalPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<WithdrawalPresenter> create(
      MembersInjector<WithdrawalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawalContract.View> viewProvider) {
    return new WithdrawalPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
