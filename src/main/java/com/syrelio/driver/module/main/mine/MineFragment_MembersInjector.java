/*
 * Sets the fragment's package-visible presenter field from a provider, calling get once per
 * injection. injectMembers rejects a null fragment with a NullPointerException; the static
 * injectPresenter makes the same assignment without that check.
 */
package com.syrelio.driver.module.main.mine;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MineFragment_MembersInjector implements MembersInjector<MineFragment> {
  private final Provider<MinePresenter> presenterProvider;

  public MineFragment_MembersInjector(Provider<MinePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MineFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Assigns whatever the provider returns, overwriting any presenter injected earlier.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MineFragment> create(Provider<MinePresenter> presenterProvider) {
    return new MineFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      MineFragment instance, Provider<MinePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
