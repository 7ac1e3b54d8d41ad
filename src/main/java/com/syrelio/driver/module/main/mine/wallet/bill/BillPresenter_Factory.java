/*
 * Builds a new BillPresenter on each get() call from the current values of the repository and view
 * providers. It runs the members injector on the new instance before returning it. create() is a
 * static shortcut to the constructor.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BillPresenter_Factory implements Factory<BillPresenter> {
  private final MembersInjector<BillPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<BillContract.View> viewProvider;

  public BillPresenter_Factory(
      MembersInjector<BillPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillContract.View> viewProvider) {
    // These asserts check for null only when Java assertions are enabled. Otherwise a null
    // provider is stored and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public BillPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new BillPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<BillPresenter> create(
      MembersInjector<BillPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<BillContract.View> viewProvider) {
    return new BillPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
