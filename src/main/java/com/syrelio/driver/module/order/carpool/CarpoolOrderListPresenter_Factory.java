/*
 * Builds a CarpoolOrderListPresenter on demand. Each get() pulls a view, a carpool repository and
 * a user repository from the three stored providers, passes them to the presenter's constructor,
 * and then runs the members injector over the new instance before returning it. Nothing is cached
 * here, so every get() yields a fresh presenter built from whatever the providers return at that
 * moment.
 */
package com.syrelio.driver.module.order.carpool;

import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarpoolOrderListPresenter_Factory
    implements Factory<CarpoolOrderListPresenter> {
  private final MembersInjector<CarpoolOrderListPresenter> membersInjector;

  private final Provider<CarpoolOrderListContract.View> viewProvider;

  private final Provider<CarpoolRepository> carpoolRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public CarpoolOrderListPresenter_Factory(
      MembersInjector<CarpoolOrderListPresenter> membersInjector,
      Provider<CarpoolOrderListContract.View> viewProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks only fire when the JVM runs with assertions enabled; otherwise a null provider
    // is stored and fails later with a NullPointerException inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert carpoolRepositoryProvider != null;
    this.carpoolRepositoryProvider = carpoolRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public CarpoolOrderListPresenter get() {
    // Constructor arguments are resolved first and members injection second, so any injected
    // fields or methods run on an already constructed presenter; injectMembers returns that same
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CarpoolOrderListPresenter(
            viewProvider.get(), carpoolRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<CarpoolOrderListPresenter> create(
      MembersInjector<CarpoolOrderListPresenter> membersInjector,
      Provider<CarpoolOrderListContract.View> viewProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CarpoolOrderListPresenter_Factory(
        membersInjector, viewProvider, carpoolRepositoryProvider, userRepositoryProvider);
  }
}
