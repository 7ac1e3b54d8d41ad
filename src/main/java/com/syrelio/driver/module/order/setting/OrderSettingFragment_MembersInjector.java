/*
 * Supplies the settings fragment with its presenter. create wraps a provider, and injectMembers
 * asks that provider for a presenter on each call and assigns it straight to the field.
 */
package com.syrelio.driver.module.order.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts an OrderSettingModulePresenter into the fragment's presenter field, which therefore must not
 * be private.
 */
public final class OrderSettingFragment_MembersInjector
    implements MembersInjector<OrderSettingFragment> {
  private final Provider<OrderSettingModulePresenter> presenterProvider;

  public OrderSettingFragment_MembersInjector(
      Provider<OrderSettingModulePresenter> presenterProvider) {
    assert presenterProvider != null;
    // This check runs only when Java assertions are enabled.
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderSettingFragment> create(
      Provider<OrderSettingModulePresenter> presenterProvider) {
    return new OrderSettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderSettingFragment instance) {
    // A null fragment is rejected with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call takes a value from the provider; whether that is a new presenter depends on how
    // the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, without the null check that injectMembers makes.
   */
  public static void injectPresenter(
      OrderSettingFragment instance, Provider<OrderSettingModulePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
