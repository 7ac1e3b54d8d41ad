/*
 * Injects UserRepository into a FirstLoginActivity by reading the provider on each call and
 * assigning the activity's package-visible field.
 */
package com.syrelio.driver.module.account.firstlogin;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FirstLoginActivity_MembersInjector
    implements MembersInjector<FirstLoginActivity> {
  private final Provider<UserRepository> userRepositoryProvider;

  public FirstLoginActivity_MembersInjector(Provider<UserRepository> userRepositoryProvider) {  
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<FirstLoginActivity> create(
      Provider<UserRepository> userRepositoryProvider) {  
    return new FirstLoginActivity_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(FirstLoginActivity instance) {  
    // Null targets are rejected explicitly, so the error names the injection instead of failing on
    // the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Static variant that injects only this one field; it skips the explicit null check, so a null
   * instance fails on the assignment.
   */
  public static void injectUserRepository(
      FirstLoginActivity instance, Provider<UserRepository> userRepositoryProvider) {  
    instance.userRepository = userRepositoryProvider.get();
  }
}
