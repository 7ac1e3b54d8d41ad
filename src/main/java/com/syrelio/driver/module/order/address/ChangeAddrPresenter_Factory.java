/*
 * Supplies ChangeAddrPresenter to the injection graph. get() asks each provider for its current
 * value, calls the constructor, and then runs the members injector on the new object, so any
 * injected fields or methods of the presenter and its base class are filled as well. Whether a
 * single presenter is shared is decided by whatever wraps this factory.
 */
package com.syrelio.driver.module.order.address;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new ChangeAddrPresenter on each get() from the view and the user repository.
 */
public final class ChangeAddrPresenter_Factory implements Factory<ChangeAddrPresenter> {
  private final MembersInjector<ChangeAddrPresenter> membersInjector;

  private final Provider<ChangeAddrContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public ChangeAddrPresenter_Factory(
      MembersInjector<ChangeAddrPresenter> membersInjector,
      Provider<ChangeAddrContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public ChangeAddrPresenter get() {
    // Constructor first, members second, so fields set by injection are not yet available inside
    // the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new ChangeAddrPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<ChangeAddrPresenter> create(
      MembersInjector<ChangeAddrPresenter> membersInjector,
      Provider<ChangeAddrContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new ChangeAddrPresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
  }
}
