/*
 * Creates CarpoolHomePresenter instances for Dagger. Each get() takes a value from each of the
 * four providers, calls the constructor and then runs the members injector on the new object.
 * Nothing is cached, so every get() returns a new presenter. The static create method builds the
 * factory from those same five dependencies.
 */
package com.syrelio.driver.module.main.home.carpool;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarpoolHomePresenter_Factory
    implements Factory<CarpoolHomePresenter> {
  private final MembersInjector<CarpoolHomePresenter> membersInjector;

  private final Provider<CarpoolHomeContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CarpoolRepository> carpoolRepositoryProvider;

  private final Provider<AMapManager> mapManagerProvider;

  public CarpoolHomePresenter_Factory(
      MembersInjector<CarpoolHomePresenter> membersInjector,
      Provider<CarpoolHomeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider,
      Provider<AMapManager> mapManagerProvider) {
    // These checks run only when assertions are enabled with -ea; without it, a null provider
    // fails later, at get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert carpoolRepositoryProvider != null;
    this.carpoolRepositoryProvider = carpoolRepositoryProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
  }

  @Override
  public CarpoolHomePresenter get() {
    // injectMembers returns the instance it was given. With the no-op injector that
    // DaggerCarpoolHomeComponent passes, the presenter comes back exactly as constructed.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CarpoolHomePresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            carpoolRepositoryProvider.get(),
            mapManagerProvider.get()));
  }

  public static Factory<CarpoolHomePresenter> create(
      MembersInjector<CarpoolHomePresenter> membersInjector,
      Provider<CarpoolHomeContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider,
      Provider<AMapManager> mapManagerProvider) {
    return new CarpoolHomePresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider, carpoolRepositoryProvider, mapManagerProvider);
  }
}
