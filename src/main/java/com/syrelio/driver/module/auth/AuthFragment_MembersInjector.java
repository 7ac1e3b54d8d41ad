/*
 * Sets the presenter field of an AuthFragment from a Provider, taking a new value from it on each
 * injection. injectMembers rejects a null fragment with NullPointerException, while the static
 * injectPresenter does the same assignment without that check. Both write the package-private
 * field directly, so this class must stay in AuthFragment's package.
 */
package com.syrelio.driver.module.auth;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AuthFragment_MembersInjector implements MembersInjector<AuthFragment> {
  private final Provider<AuthPresenter> presenterProvider;

  public AuthFragment_MembersInjector(Provider<AuthPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AuthFragment> create(Provider<AuthPresenter> presenterProvider) {
      return new AuthFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AuthFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(AuthFragment instance, Provider<AuthPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
