/*
 * Adapts OrderCancelModule.provideView into a Factory, so the component can pass the view to the
 * presenter factory. Each get() calls the module again.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.syrelio.driver.module.order.cancel.OrderCancelContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class OrderCancelModule_ProvideViewFactory implements Factory<OrderCancelContract.View> {
  private final OrderCancelModule module;

  public OrderCancelModule_ProvideViewFactory(OrderCancelModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderCancelContract.View get() {
    // A module built with a null view is accepted at construction. It then throws
    // NullPointerException here, at the first get().
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderCancelContract.View> create(OrderCancelModule module) {
    return new OrderCancelModule_ProvideViewFactory(module);
  }
}
