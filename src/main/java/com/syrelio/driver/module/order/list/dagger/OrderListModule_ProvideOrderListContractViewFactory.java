/*
 * Adapts OrderListModule.provideView to a Factory. Each get calls the module again and throws
 * NullPointerException if it returns null, and create is what DaggerOrdreListComponent uses to
 * build it.
 */
package com.syrelio.driver.module.order.list.dagger;

import com.syrelio.driver.module.order.list.OrderListContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderListModule_ProvideOrderListContractViewFactory implements Factory<OrderListContract.View> {
  private final OrderListModule module;

  public OrderListModule_ProvideOrderListContractViewFactory(OrderListModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderListContract.View get() {
    // No caching here; the same view comes back only because the module stores a single one.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderListContract.View> create(OrderListModule module) {
    return new OrderListModule_ProvideOrderListContractViewFactory(module);
  }
}
