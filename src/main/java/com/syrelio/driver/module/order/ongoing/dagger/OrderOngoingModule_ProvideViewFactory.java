/*
 * Adapts OrderOngoingModule.provideView to the Factory interface so the component can treat the
 * module's View like any other provider, reading it afresh from the module on each get and
 * refusing a null result.
 */
package com.syrelio.driver.module.order.ongoing.dagger;

import com.syrelio.driver.module.order.ongoing.OrderOngoingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderOngoingModule_ProvideViewFactory
    implements Factory<OrderOngoingContract.View> {
  private final OrderOngoingModule module;

  public OrderOngoingModule_ProvideViewFactory(OrderOngoingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public OrderOngoingContract.View get() {
    // A module constructed with a null View is accepted silently, and the failure appears here as
    // a NullPointerException the first time the View is requested.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<OrderOngoingContract.View> create(OrderOngoingModule module) {
    return new OrderOngoingModule_ProvideViewFactory(module);
  }
}
