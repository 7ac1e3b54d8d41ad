/*
 * Assigns the presenter field of a CarpoolHomeFragment from a provider; each injection asks the
 * provider again, so whether fragments share a presenter depends on the provider passed in.
 */
package com.syrelio.driver.module.main.home.carpool;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector that sets CarpoolHomeFragment.presenter. The field must stay non-private for the
 * direct assignment.
 */
public final class CarpoolHomeFragment_MembersInjector implements MembersInjector<CarpoolHomeFragment> {
  private final Provider<CarpoolHomePresenter> presenterProvider;

  public CarpoolHomeFragment_MembersInjector(Provider<CarpoolHomePresenter> presenterProvider) {
    // The assert only runs with assertions enabled; otherwise a null provider fails later, at the
    // first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarpoolHomeFragment> create(
      Provider<CarpoolHomePresenter> presenterProvider) {
    return new CarpoolHomeFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CarpoolHomeFragment instance) {
    // A null fragment is rejected explicitly. The static injectPresenter below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      CarpoolHomeFragment instance, Provider<CarpoolHomePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
