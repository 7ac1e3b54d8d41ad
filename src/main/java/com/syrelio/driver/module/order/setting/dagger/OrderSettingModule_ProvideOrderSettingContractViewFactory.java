package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.module.order.setting.OrderSettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that supplies the view from OrderSettingModule. Each get() calls provideView
 * again and fails fast on null, so the module's stored view is returned every time rather than a
 * copy.
 */
public final class OrderSettingModule_ProvideOrderSettingContractViewFactory
    implements Factory<OrderSettingContract.View> {
  private final OrderSettingModule module;

  public OrderSettingModule_ProvideOrderSettingContractViewFactory(OrderSettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderSettingContract.View get() {
    // A null view from the module throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderSettingContract.View> create(OrderSettingModule module) {
    return new OrderSettingModule_ProvideOrderSettingContractViewFactory(module);
  }
}
