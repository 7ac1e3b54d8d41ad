/*
 * Dagger members injector that sets PriceDetailActivity's presenter from a provider. injectMembers
 * throws NullPointerException for a null activity, while the static injectPresenter makes the same
 * assignment with no check.
 */
package com.syrelio.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceDetailActivity_MembersInjector implements MembersInjector<PriceDetailActivity> {
  private final Provider<PriceDetailPresenter> presenterProvider;

  public PriceDetailActivity_MembersInjector(Provider<PriceDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(PriceDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on each injection; whether the presenter instance is new each time
    // depends on its binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<PriceDetailActivity> create(
      Provider<PriceDetailPresenter> presenterProvider) {
    return new PriceDetailActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      PriceDetailActivity instance, Provider<PriceDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
