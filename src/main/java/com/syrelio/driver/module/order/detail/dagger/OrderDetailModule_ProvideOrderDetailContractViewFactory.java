/*
 * Adapts OrderDetailModule.provideView to the Factory interface. get() delegates to provideView,
 * which calls the module and throws NullPointerException if it returns null. The factory keeps one
 * module for its whole lifetime, so every get() returns the view that module holds.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.syrelio.driver.module.order.detail.OrderDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderDetailModule_ProvideOrderDetailContractViewFactory implements Factory<OrderDetailContract.View> {
  private final OrderDetailModule module;

  public OrderDetailModule_ProvideOrderDetailContractViewFactory(OrderDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderDetailContract.View get() {
    return provideView();
  }

  public static Factory<OrderDetailContract.View> create(OrderDetailModule module) {
    return new OrderDetailModule_ProvideOrderDetailContractViewFactory(module);
  }

  public OrderDetailContract.View provideView() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
