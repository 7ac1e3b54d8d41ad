/*
 * Builds a CarpoolQueueDetailPresenter on each get call: it reads the view, the carpool repository
 * and the user repository from their providers and passes them to the presenter constructor. It
 * then hands the new object to the members injector before returning it. The component supplies a
 * no-op injector, so in that setup only the constructor arguments are filled.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CarpoolQueueDetailPresenter_Factory implements Factory<CarpoolQueueDetailPresenter> {
  private final MembersInjector<CarpoolQueueDetailPresenter> membersInjector;
  private final Provider<CarpoolQueueDetailContract.View> viewProvider;
  private final Provider<CarpoolRepository> carpoolRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * Each provider is asserted non-null, but the checks run only when assertions are enabled;
   * otherwise a null passes through and fails later, when get is called.
   */
  public CarpoolQueueDetailPresenter_Factory(MembersInjector<CarpoolQueueDetailPresenter> membersInjector, Provider<CarpoolQueueDetailContract.View> viewProvider, Provider<CarpoolRepository> carpoolRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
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
  public CarpoolQueueDetailPresenter get() {
    // A new presenter is constructed on every call; whether the view and repositories are shared
    // between calls depends on their providers.
    return MembersInjectors.injectMembers(
        membersInjector, new CarpoolQueueDetailPresenter(
            viewProvider.get(), carpoolRepositoryProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<CarpoolQueueDetailPresenter> create(MembersInjector<CarpoolQueueDetailPresenter> membersInjector, Provider<CarpoolQueueDetailContract.View> viewProvider, Provider<CarpoolRepository> carpoolRepositoryProvider, Provider<UserRepository> userRepositoryProvider) {
    return new CarpoolQueueDetailPresenter_Factory(membersInjector, viewProvider, carpoolRepositoryProvider, userRepositoryProvider);
  }

}
