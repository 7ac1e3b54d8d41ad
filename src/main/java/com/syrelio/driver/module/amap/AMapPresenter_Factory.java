/*
 * Provides AMapPresenter instances by constructing one from the current view and manager provider
 * values, then running the members injector on it.
 */
package com.syrelio.driver.module.amap;

import com.syrelio.driver.data.amap.AMapManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AMapPresenter_Factory implements Factory<AMapPresenter> {
  private final MembersInjector<AMapPresenter> membersInjector;
  private final Provider<AMapContract.View> viewProvider;
  private final Provider<AMapManager> managerProvider;

  public AMapPresenter_Factory(
      MembersInjector<AMapPresenter> membersInjector,
      Provider<AMapContract.View> viewProvider,
      Provider<AMapManager> managerProvider) {
    // These null checks run only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert managerProvider != null;
    this.managerProvider = managerProvider;
  }

  public static Factory<AMapPresenter> create(
      MembersInjector<AMapPresenter> membersInjector,
      Provider<AMapContract.View> viewProvider,
      Provider<AMapManager> managerProvider) {
    return new AMapPresenter_Factory(membersInjector, viewProvider, managerProvider);
  }

  @Override
  public AMapPresenter get() {
    // Builds a new presenter on every call. The constructor runs before the members injector, so
    // injected members are not yet set inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector, new AMapPresenter(viewProvider.get(), managerProvider.get()));
  }
}
