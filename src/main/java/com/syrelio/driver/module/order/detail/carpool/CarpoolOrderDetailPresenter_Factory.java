/*
 * Builds a CarpoolOrderDetailPresenter on each request. get() takes a view, a user repository and
 * a carpool repository from the three stored providers and passes them to the presenter's
 * constructor. It then runs the members injector on the new object and returns it. A component
 * wires the providers once through the static create method. No instance is cached, so every get()
 * yields a new presenter.
 */
package com.syrelio.driver.module.order.detail.carpool;

import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarpoolOrderDetailPresenter_Factory implements Factory<CarpoolOrderDetailPresenter> {
  private final MembersInjector<CarpoolOrderDetailPresenter> membersInjector;

  private final Provider<CarpoolOrderDetailContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CarpoolRepository> carpoolRepositoryProvider;

  public CarpoolOrderDetailPresenter_Factory(
      MembersInjector<CarpoolOrderDetailPresenter> membersInjector,
      Provider<CarpoolOrderDetailContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider) {
    // Each provider must be non-null, but these asserts only check that when the JVM runs with
    // assertions enabled. Otherwise a null provider first fails as a NullPointerException inside
    // createPresenter.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert carpoolRepositoryProvider != null;
    this.carpoolRepositoryProvider = carpoolRepositoryProvider;
  }

  @Override
  public CarpoolOrderDetailPresenter get() {
    return createPresenter();
  }

  public static Factory<CarpoolOrderDetailPresenter> create(
      MembersInjector<CarpoolOrderDetailPresenter> membersInjector,
      Provider<CarpoolOrderDetailContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider) {
    return new CarpoolOrderDetailPresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider, carpoolRepositoryProvider);
  }

  /**
   * Dependencies are fetched in constructor-argument order: view, user repository, carpool
   * repository. Member injection runs only after construction, so the constructor cannot rely on
   * injected fields.
   */
  public CarpoolOrderDetailPresenter createPresenter() {
    return MembersInjectors.injectMembers(
        membersInjector,
        new CarpoolOrderDetailPresenter(
            viewProvider.get(), userRepositoryProvider.get(), carpoolRepositoryProvider.get()));
  }
}
