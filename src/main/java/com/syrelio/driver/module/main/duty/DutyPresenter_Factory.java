/*
 * Builds a new DutyPresenter on each get(). It takes one instance from each of the five providers
 * and passes them to the constructor. It then runs the members injector on that presenter before
 * returning it. The asserts on the constructor arguments run only when Java assertions are
 * enabled; with them off, a null provider fails later, inside get().
 */
package com.syrelio.driver.module.main.duty;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DutyPresenter_Factory implements Factory<DutyPresenter> {
  private final MembersInjector<DutyPresenter> membersInjector;
  private final Provider<DutyContract.View> viewProvider;
  private final Provider<DutyRepository> dutyRepositoryProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AMapManager> aMapManagerProvider;

  public DutyPresenter_Factory(MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    // Providers are only stored here and not called, so no dependency is created until get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public DutyPresenter get() {
    // Provider order must match the DutyPresenter constructor: view, duty repository, order
    // repository, user repository, map manager.
    return MembersInjectors.injectMembers(
        membersInjector,
        new DutyPresenter(
            viewProvider.get(),
            dutyRepositoryProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            aMapManagerProvider.get()));
  }

  /**
   * Static entry point equal to calling the constructor, taking the same arguments in the same
   * order.
   */
  public static Factory<DutyPresenter> create(MembersInjector<DutyPresenter> membersInjector,
      Provider<DutyContract.View> viewProvider,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new DutyPresenter_Factory(
        membersInjector,
        viewProvider,
        dutyRepositoryProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        aMapManagerProvider);
  }
}
