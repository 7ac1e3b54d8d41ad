/*
 * Dagger factory that builds an OrderSettingPresenter: get() pulls one value from each of the duty
 * repository, user repository and view providers, constructs the presenter, then applies the
 * members injector. A new presenter is built on every call, since this factory keeps no instance.
 */
package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderSettingPresenter_Factory implements Factory<OrderSettingPresenter> {
  private final MembersInjector<OrderSettingPresenter> membersInjector;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderSettingContract.View> viewProvider;

  public OrderSettingPresenter_Factory(
      MembersInjector<OrderSettingPresenter> membersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    // These Java asserts are checked only when assertions are enabled; otherwise a null provider
    // is accepted here and fails in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert dutyRepositoryProvider != null;
    this.dutyRepositoryProvider = dutyRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public OrderSettingPresenter get() {
    // The presenter is constructed first and member injection runs after, so injected fields are
    // unset inside the constructor.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderSettingPresenter(
            dutyRepositoryProvider.get(), userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static wiring entry point; it only wraps the four arguments in a new factory.
   */
  public static Factory<OrderSettingPresenter> create(
      MembersInjector<OrderSettingPresenter> membersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    return new OrderSettingPresenter_Factory(
        membersInjector, dutyRepositoryProvider, userRepositoryProvider, viewProvider);
  }
}
