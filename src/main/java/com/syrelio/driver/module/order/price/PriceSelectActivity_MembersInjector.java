/*
 * Fills the activity's presenter field from a provider, calling get() once per injection. The
 * instance method rejects a null target with a NullPointerException, while the static
 * injectPresenter does no null check.
 */
package com.syrelio.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceSelectActivity_MembersInjector implements MembersInjector<PriceSelectActivity> {
  private final Provider<PriceSelectPresenter> presenterProvider;

  public PriceSelectActivity_MembersInjector(Provider<PriceSelectPresenter> presenterProvider) {  
    // The assert runs only when Java assertions are enabled; otherwise a null provider surfaces at
    // the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PriceSelectActivity> create(Provider<PriceSelectPresenter> presenterProvider) {  
      return new PriceSelectActivity_MembersInjector(presenterProvider);
  }


  @Override
  public void injectMembers(PriceSelectActivity instance) {  
  if (instance == null) {  
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(PriceSelectActivity instance, Provider<PriceSelectPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
