/*
 * Fills SelectAddressFragment's package-visible presenter field from a Provider. injectMembers is
 * what runs when a fragment instance is injected, and each call takes whatever instance the
 * provider hands out at that moment.
 */
package com.syrelio.driver.module.selectaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's presenter from the provider; the field therefore must not be private.
 */
public final class SelectAddressFragment_MembersInjector
    implements MembersInjector<SelectAddressFragment> {
  private final Provider<SelectAddressPresenter> presenterProvider;

  public SelectAddressFragment_MembersInjector(Provider<SelectAddressPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SelectAddressFragment> create(
      Provider<SelectAddressPresenter> presenterProvider) {
    return new SelectAddressFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SelectAddressFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A provider that builds a new presenter on every get() gives each fragment instance its own
    // presenter.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      SelectAddressFragment instance, Provider<SelectAddressPresenter> presenterProvider) {
    // A static form that injects this one field. Unlike injectMembers it has no explicit null
    // check, so a null instance fails with a plain NullPointerException.
    instance.presenter = presenterProvider.get();
  }
}
