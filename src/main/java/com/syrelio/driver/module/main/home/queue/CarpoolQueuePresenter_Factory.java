/*
 * Dagger factory that builds a new CarpoolQueuePresenter on every get() call. It takes one
 * instance from each of the four providers, in constructor order, and then passes the presenter
 * through the members injector. The component obtains it through create, supplying the providers
 * it has wired up.
 */
package com.syrelio.driver.module.main.home.queue;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarpoolQueuePresenter_Factory implements Factory<CarpoolQueuePresenter> {
  private final MembersInjector<CarpoolQueuePresenter> membersInjector;

  private final Provider<CarpoolQueueContract.View> viewProvider;

  private final Provider<CarpoolRepository> carpoolRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> amapManagerProvider;

  public CarpoolQueuePresenter_Factory(
      MembersInjector<CarpoolQueuePresenter> membersInjector,
      Provider<CarpoolQueueContract.View> viewProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> amapManagerProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert carpoolRepositoryProvider != null;
    this.carpoolRepositoryProvider = carpoolRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert amapManagerProvider != null;
    this.amapManagerProvider = amapManagerProvider;
  }

  @Override
  public CarpoolQueuePresenter get() {
    // Nothing is cached, so two calls produce two distinct presenters.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CarpoolQueuePresenter(
            viewProvider.get(),
            carpoolRepositoryProvider.get(),
            userRepositoryProvider.get(),
            amapManagerProvider.get()));
  }

  public static Factory<CarpoolQueuePresenter> create(
      MembersInjector<CarpoolQueuePresenter> membersInjector,
      Provider<CarpoolQueueContract.View> viewProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> amapManagerProvider) {
    return new CarpoolQueuePresenter_Factory(
        membersInjector,
        viewProvider,
        carpoolRepositoryProvider,
        userRepositoryProvider,
        amapManagerProvider);
  }
}
