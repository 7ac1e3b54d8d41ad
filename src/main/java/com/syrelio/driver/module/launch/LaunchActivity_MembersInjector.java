/*
 * Fills LaunchActivity's three @Inject fields from Dagger providers; onCreate asks for injection
 * through injectLaunchActivity on the app component before any of these fields is used.
 * injectMembers assigns all three in one pass, calling each provider's get once per injection,
 * while the three static helpers each set a single field for callers that inject one at a time.
 * Whether two injections share instances depends on the providers, not on this class.
 */
package com.syrelio.driver.module.launch;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LaunchActivity_MembersInjector implements MembersInjector<LaunchActivity> {
  private final Provider<SP> sharedPrefsProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public LaunchActivity_MembersInjector(
      Provider<SP> sharedPrefsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Assertions are usually off on Android, so a null provider can pass here and fail only later,
    // when injectMembers calls get on it.
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<LaunchActivity> create(
      Provider<SP> sharedPrefsProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LaunchActivity_MembersInjector(
        sharedPrefsProvider, configRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(LaunchActivity instance) {
    // Checked first so a null activity fails with a clear message before any provider is asked for
    // an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPrefs = sharedPrefsProvider.get();
    instance.configRepository = configRepositoryProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Unlike injectMembers, these static setters do not check instance for null and simply assign
   * the provider's current value.
   */
  public static void injectSharedPrefs(
      LaunchActivity instance, Provider<SP> sharedPrefsProvider) {
    instance.sharedPrefs = sharedPrefsProvider.get();
  }

  public static void injectConfigRepository(
      LaunchActivity instance, Provider<ConfigRepository> configRepositoryProvider) {
    instance.configRepository = configRepositoryProvider.get();
  }

  public static void injectUserRepository(
      LaunchActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
