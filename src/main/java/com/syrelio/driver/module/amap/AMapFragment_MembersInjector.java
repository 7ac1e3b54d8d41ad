/*
 * Sets AMapFragment's presenter field from a provider. injectMembers rejects a null fragment,
 * while the static injectPresenter assigns the field without that check.
 */
package com.syrelio.driver.module.amap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapFragment_MembersInjector implements MembersInjector<AMapFragment> {
  private final Provider<AMapPresenter> presenterProvider;

  public AMapFragment_MembersInjector(Provider<AMapPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AMapFragment> create(Provider<AMapPresenter> presenterProvider) {
    return new AMapFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AMapFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider on every injection, so the fragment gets whatever instance the provider
    // returns at that moment.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      AMapFragment instance, Provider<AMapPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
