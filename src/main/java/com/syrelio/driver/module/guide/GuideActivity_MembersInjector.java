/*
 * Fills GuideActivity's two @Inject fields from Dagger providers; the activity asks for injection
 * through injectGuideActivity on the app component. injectMembers sets both fields in one call,
 * while the static helpers set one field each. Each field receives whatever its provider returns
 * at that moment, so whether instances are shared is decided by the providers.
 */
package com.syrelio.driver.module.guide;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<SP> sharedPrefsProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public GuideActivity_MembersInjector(
      Provider<SP> sharedPrefsProvider, Provider<UserRepository> userRepositoryProvider) {
    // Assertions are usually off on Android, so a null provider can pass here and fail only when
    // injectMembers calls get.
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<GuideActivity> create(
      Provider<SP> sharedPrefsProvider, Provider<UserRepository> userRepositoryProvider) {
    return new GuideActivity_MembersInjector(sharedPrefsProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    // Checked first so a null activity fails with a clear message before any provider is asked for
    // an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.sharedPrefs = sharedPrefsProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectSharedPrefs(
      GuideActivity instance, Provider<SP> sharedPrefsProvider) {
    instance.sharedPrefs = sharedPrefsProvider.get();
  }

  public static void injectUserRepository(
      GuideActivity instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
