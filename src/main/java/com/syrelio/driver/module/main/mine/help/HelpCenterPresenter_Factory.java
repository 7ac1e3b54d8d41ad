/*
 * Builds HelpCenterPresenter instances for Dagger, taking the repository and the view from
 * providers and then applying a members injector to each result.
 */
package com.syrelio.driver.module.main.mine.help;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class HelpCenterPresenter_Factory implements Factory<HelpCenterPresenter> {
  private final MembersInjector<HelpCenterPresenter> membersInjector;

  private final javax.inject.Provider<com.syrelio.driver.data.user.UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<HelpCenterContract.View> viewProvider;

  public HelpCenterPresenter_Factory(
      MembersInjector<HelpCenterPresenter> membersInjector,
      javax.inject.Provider<com.syrelio.driver.data.user.UserRepository> userRepositoryProvider,
      javax.inject.Provider<HelpCenterContract.View> viewProvider) {
    // These asserts only check when Java assertions are enabled; without them a null provider is
    // stored and fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public HelpCenterPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new HelpCenterPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static entry point used to obtain the factory in place of the constructor.
   */
  public static Factory<HelpCenterPresenter> create(
      MembersInjector<HelpCenterPresenter> membersInjector,
      javax.inject.Provider<com.syrelio.driver.data.user.UserRepository> userRepositoryProvider,
      javax.inject.Provider<HelpCenterContract.View> viewProvider) {
    return new HelpCenterPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
