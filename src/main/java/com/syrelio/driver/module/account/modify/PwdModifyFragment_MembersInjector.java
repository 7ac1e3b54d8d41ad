/*
 * Sets the fragment's presenter field from a provider. injectMembers rejects a null fragment with
 * a NullPointerException, while injectPresenter does the same assignment without that check. Each
 * call asks the provider again, and PwdModifyPresenter_Factory builds a new presenter on every
 * get, so each injection gets its own instance.
 */
package com.syrelio.driver.module.account.modify;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PwdModifyFragment_MembersInjector implements MembersInjector<PwdModifyFragment> {
  private final Provider<PwdModifyPresenter> presenterProvider;
  
  public PwdModifyFragment_MembersInjector(Provider<PwdModifyPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public void injectMembers(PwdModifyFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
  
  public static MembersInjector<PwdModifyFragment> create(Provider<PwdModifyPresenter> presenterProvider) {  
    return new PwdModifyFragment_MembersInjector(presenterProvider);
  }
  
  public static void injectPresenter(PwdModifyFragment instance, Provider<PwdModifyPresenter> presenterProvider) {  
    instance.presenter = presenterProvider.get();
  }
}
