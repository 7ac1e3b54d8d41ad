/*
 * Dagger factory that supplies the complaint view by calling the module's provideView() on each
 * get(), failing fast if the result is null.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.syrelio.driver.module.order.complain.OrderComplainContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderComplainModule_ProvideViewFactory
    implements Factory<OrderComplainContract.View> {
  /**
   * Set true in the static block, so the constructor's null check on the module is skipped.
   */
  private static final boolean $assertionsOff;

  private final OrderComplainModule module;

  public OrderComplainModule_ProvideViewFactory(OrderComplainModule module) {
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  public static Factory<OrderComplainContract.View> create(OrderComplainModule module) {
    return new OrderComplainModule_ProvideViewFactory(module);
  }

  @Override
  public OrderComplainContract.View get() {
    // Throws NullPointerException with this message when the module holds a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  static {
    $assertionsOff = true;
  }
}
