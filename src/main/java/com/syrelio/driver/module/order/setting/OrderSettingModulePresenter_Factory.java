/*
 * Dagger factory that builds an OrderSettingModulePresenter: each get() takes a fresh value from
 * the duty repository, user repository and view providers, passes them to the constructor, then
 * runs the members injector on the new instance. No instance is cached here, so any reuse depends
 * on the providers passed in.
 */
package com.syrelio.driver.module.order.setting;

import com.syrelio.driver.data.duty.DutyRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderSettingModulePresenter_Factory implements Factory<OrderSettingModulePresenter> {
  private final MembersInjector<OrderSettingModulePresenter> membersInjector;

  private final Provider<DutyRepository> dutyRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<OrderSettingContract.View> viewProvider;

  public OrderSettingModulePresenter_Factory(
      MembersInjector<OrderSettingModulePresenter> membersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    // These Java asserts run only when assertions are enabled, so with them disabled a null
    // provider is stored and fails later, in get().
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
  public OrderSettingModulePresenter get() {
    // Construction comes first and member injection second, so injected fields are still unset
    // while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderSettingModulePresenter(
            dutyRepositoryProvider.get(), userRepositoryProvider.get(), viewProvider.get()));
  }

  /**
   * Static entry point used by the component to wire the factory, for example
   * DaggerOrderSettingComponent passing MembersInjectors.noOp().
   */
  public static Factory<OrderSettingModulePresenter> create(
      MembersInjector<OrderSettingModulePresenter> membersInjector,
      Provider<DutyRepository> dutyRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<OrderSettingContract.View> viewProvider) {
    return new OrderSettingModulePresenter_Factory(
        membersInjector, dutyRepositoryProvider, userRepositoryProvider, viewProvider);
  }
}
