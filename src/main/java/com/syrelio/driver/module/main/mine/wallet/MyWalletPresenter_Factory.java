/*
 * Builds MyWalletPresenter on demand: each get reads the view, UserRepository and ConfigRepository
 * from their providers, calls the @Inject constructor with them and then runs the members injector
 * on the new object. Nothing is cached here, so two get calls give two presenters unless a
 * wrapping provider caches them.
 */
package com.syrelio.driver.module.main.mine.wallet;

import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MyWalletPresenter_Factory implements Factory<MyWalletPresenter> {
  private static final boolean $assertionsOff;

  private final MembersInjector<MyWalletPresenter> myWalletPresenterMembersInjector;

  private final Provider<MyWalletContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public MyWalletPresenter_Factory(
      MembersInjector<MyWalletPresenter> myWalletPresenterMembersInjector,
      Provider<MyWalletContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // $assertionsOff is set to true in the static block, so none of these four checks can throw;
    // null arguments are stored as given and fail only when get uses them.
    if (!$assertionsOff && myWalletPresenterMembersInjector == null) {
      throw new AssertionError();
    }
    this.myWalletPresenterMembersInjector = myWalletPresenterMembersInjector;
    if (!$assertionsOff && viewProvider == null) {
      throw new AssertionError();
    }
    this.viewProvider = viewProvider;
    if (!$assertionsOff && userRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.userRepositoryProvider = userRepositoryProvider;
    if (!$assertionsOff && configRepositoryProvider == null) {
      throw new AssertionError();
    }
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public MyWalletPresenter get() {
    // Constructor injection runs first, then field and method injection through the members
    // injector, whose return value is the same presenter.
    return MembersInjectors.injectMembers(
        myWalletPresenterMembersInjector,
        new MyWalletPresenter(
            viewProvider.get(), userRepositoryProvider.get(), configRepositoryProvider.get()));
  }

  /**
   * create is the entry point components use and adds nothing over the constructor.
   */
  public static Factory<MyWalletPresenter> create(
      MembersInjector<MyWalletPresenter> myWalletPresenterMembersInjector,
      Provider<MyWalletContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new MyWalletPresenter_Factory(
        myWalletPresenterMembersInjector,
        viewProvider,
        userRepositoryProvider,
        configRepositoryProvider);
  }

  static {
    $assertionsOff = true;
  }
}
