/*
 * Builds a SettingPresenter on demand from four providers and then runs a members injector over
 * it. get constructs a fresh presenter on every call, pulling one value from each provider, so any
 * sharing or caching of those values comes from the providers themselves.
 */
package com.syrelio.driver.module.main.mine.setting;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SettingPresenter_Factory implements Factory<SettingPresenter> {
  private final MembersInjector<SettingPresenter> membersInjector;

  private final Provider<SettingContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public SettingPresenter_Factory(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<SettingContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // These assert checks run only when the JVM has assertions enabled; otherwise a null provider
    // is stored as is and only fails when get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public SettingPresenter get() {
    // Values are pulled in constructor order: view, user repository, map manager, config
    // repository. The members injector then runs on the finished object, and its return value is
    // what callers receive.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SettingPresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            aMapManagerProvider.get(),
            configRepositoryProvider.get()));
  }

  /**
   * Same as calling the constructor with the same five arguments, but the return type hides the
   * concrete class.
   */
  public static Factory<SettingPresenter> create(
      MembersInjector<SettingPresenter> membersInjector,
      Provider<SettingContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new SettingPresenter_Factory(
        membersInjector,
        viewProvider,
        userRepositoryProvider,
        aMapManagerProvider,
        configRepositoryProvider);
  }
}
