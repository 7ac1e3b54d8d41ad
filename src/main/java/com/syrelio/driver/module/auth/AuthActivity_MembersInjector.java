/*
 * Sets the presenter field of an AuthActivity from a Provider, taking a new value from it on each
 * injection. injectMembers rejects a null activity with NullPointerException, while the static
 * injectPresenter does the same assignment without that check. Both write the package-private
 * field directly, so this class must stay in AuthActivity's package.
 */
package com.syrelio.driver.module.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
  private final Provider<AuthPresenter> presenterProvider;

  public AuthActivity_MembersInjector(Provider<AuthPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthActivity> create(Provider<AuthPresenter> presenterProvider) {
      return new AuthActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AuthActivity instance, Provider<AuthPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
