/*
 * Fills the userRepository field of a SystemVolumeRceiver from a provider. The instance method
 * rejects a null target with an explicit NullPointerException message, and the static
 * injectUserRepository does the same assignment. Each call asks the provider afresh.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SystemVolumeRceiver_MembersInjector implements MembersInjector<SystemVolumeRceiver> {
  private final Provider<UserRepository> userRepositoryProvider;

  public SystemVolumeRceiver_MembersInjector(Provider<UserRepository> userRepositoryProvider) {
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public void injectMembers(SystemVolumeRceiver instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The field is written directly, so it must stay non-private and visible from this package.
    instance.userRepository = userRepositoryProvider.get();
  }

  public static MembersInjector<SystemVolumeRceiver> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new SystemVolumeRceiver_MembersInjector(userRepositoryProvider);
  }

  public static void injectUserRepository(
      SystemVolumeRceiver instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
