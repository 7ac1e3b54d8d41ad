/*
 * Fills the presenter field of an IdentityFragment from a supplied IdentifyPresenter provider;
 * DaggerIdentifyComponent builds one through create and calls injectMembers from its inject
 * method.
 */
package com.syrelio.driver.module.account.identity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class IdentityFragment_MembersInjector implements MembersInjector<IdentityFragment> {
  private final Provider<IdentifyPresenter> presenterProvider;

  public IdentityFragment_MembersInjector(Provider<IdentifyPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<IdentityFragment> create(Provider<IdentifyPresenter> presenterProvider) {
      return new IdentityFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(IdentityFragment instance) {
    // A null fragment fails with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so what the fragment receives depends on the provider
    // passed in.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(IdentityFragment instance, Provider<IdentifyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
