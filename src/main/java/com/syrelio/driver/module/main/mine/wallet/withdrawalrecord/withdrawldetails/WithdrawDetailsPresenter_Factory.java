/*
 * Builds WithdrawDetailsPresenter instances for the component. get pulls a repository and a view
 * from their providers, calls the presenter's @Inject constructor and then runs the members
 * injector on the new object.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawDetailsPresenter_Factory implements Factory<WithdrawDetailsPresenter> {
  /**
   * Applied after construction for field injection. When the component passes
   * MembersInjectors.noOp, this step leaves the presenter as it is.
   */
  private final MembersInjector<WithdrawDetailsPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<WithdrawDetailsContract.View> viewProvider;

  public WithdrawDetailsPresenter_Factory(
      MembersInjector<WithdrawDetailsPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawDetailsContract.View> viewProvider) {
    // These asserts only run with assertions enabled. Without them, a null provider fails later,
    // at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public WithdrawDetailsPresenter get() {
    // Every call constructs a new presenter with freshly requested dependencies, so one injection
    // shares nothing with the next unless a caller keeps the instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new WithdrawDetailsPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<WithdrawDetailsPresenter> create(
      MembersInjector<WithdrawDetailsPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<WithdrawDetailsContract.View> viewProvider) {
    return new WithdrawDetailsPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
