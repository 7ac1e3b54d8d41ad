/*
 * Sets a DriverInfoFragment's presenter field from a DriverInfoPresenter provider, either through
 * the MembersInjector interface or through the static injectPresenter helper.
 */
package com.syrelio.driver.module.account.info;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverInfoFragment_MembersInjector implements MembersInjector<DriverInfoFragment> {
  private final Provider<DriverInfoPresenter> presenterProvider;

  public DriverInfoFragment_MembersInjector(Provider<DriverInfoPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<DriverInfoFragment> create(Provider<DriverInfoPresenter> presenterProvider) {
      return new DriverInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(DriverInfoFragment instance) {
    // A null fragment is rejected with a NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a new value from the provider, so repeated injection replaces the earlier
    // presenter reference.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(DriverInfoFragment instance, Provider<DriverInfoPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
