/*
 * Dagger factory for SelectAddressPresenter. It keeps a members injector and providers for the
 * view and the map manager. Each get() constructs a new presenter from the current provider values
 * and then runs the members injector on it. The asserts reject null arguments only when Java
 * assertions are enabled.
 */
package com.syrelio.driver.module.selectaddress;

import com.syrelio.driver.data.amap.AMapManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds a new SelectAddressPresenter from the view and AMapManager providers on every get().
 */
public final class SelectAddressPresenter_Factory implements Factory<SelectAddressPresenter> {
  private final MembersInjector<SelectAddressPresenter> membersInjector;

  private final Provider<SelectAddressContract.View> viewProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public SelectAddressPresenter_Factory(
      MembersInjector<SelectAddressPresenter> membersInjector,
      Provider<SelectAddressContract.View> viewProvider,
      Provider<AMapManager> aMapManagerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public SelectAddressPresenter get() {
    // Members injection runs on the presenter after it is constructed, so the returned instance
    // has both its constructor arguments and any injected fields set.
    return MembersInjectors.injectMembers(
        membersInjector,
        new SelectAddressPresenter(viewProvider.get(), aMapManagerProvider.get()));
  }

  public static Factory<SelectAddressPresenter> create(
      MembersInjector<SelectAddressPresenter> membersInjector,
      Provider<SelectAddressContract.View> viewProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new SelectAddressPresenter_Factory(membersInjector, viewProvider, aMapManagerProvider);
  }
}
