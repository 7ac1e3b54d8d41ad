/*
 * Sets PriceCheckPresenter's field-injected SP from a provider. injectMembers rejects a null
 * instance, while injectSp makes the same assignment with no check.
 */
package com.syrelio.driver.module.order.price;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceCheckPresenter_MembersInjector
    implements MembersInjector<PriceCheckPresenter> {
  private final Provider<SP> spProvider;

  public PriceCheckPresenter_MembersInjector(Provider<SP> spProvider) {
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public void injectMembers(PriceCheckPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection; whether all presenters share one SP depends on
    // that provider's binding.
    instance.sp = spProvider.get();
  }

  public static MembersInjector<PriceCheckPresenter> create(Provider<SP> spProvider) {
    return new PriceCheckPresenter_MembersInjector(spProvider);
  }

  public static void injectSp(PriceCheckPresenter instance, Provider<SP> spProvider) {
    instance.sp = spProvider.get();
  }
}
