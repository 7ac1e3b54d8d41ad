/*
 * Adapts PriceDetailModule.provideView to the Factory interface so components can hold it as a
 * provider; create wraps a module and get asks the module each time.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceDetailContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceDetailModule_ProvideViewFactory
    implements Factory<PriceDetailContract.View> {
  private final PriceDetailModule module;

  public PriceDetailModule_ProvideViewFactory(PriceDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceDetailContract.View get() {
    // A null view from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceDetailContract.View> create(PriceDetailModule module) {
    return new PriceDetailModule_ProvideViewFactory(module);
  }
}
