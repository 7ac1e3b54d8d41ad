/*
 * Sets the presenter field of PriceInputActivity from a provider and rejects a null activity with
 * a NullPointerException. The static injectPresenter sets the same field without that null check,
 * taking the provider as an argument on each call.
 */
package com.syrelio.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceInputActivity_MembersInjector implements MembersInjector<PriceInputActivity> {
  private final Provider<PriceInputPresenter> presenterProvider;

  public PriceInputActivity_MembersInjector(Provider<PriceInputPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PriceInputActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so injecting twice may replace the presenter with a
    // different instance.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PriceInputActivity> create(
      Provider<PriceInputPresenter> presenterProvider) {
    return new PriceInputActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      PriceInputActivity instance, Provider<PriceInputPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
