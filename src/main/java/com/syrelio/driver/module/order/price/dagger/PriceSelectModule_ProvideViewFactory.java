/*
 * Adapts PriceSelectModule.provideView to the Factory interface so components can hold it as a
 * provider; create wraps a module and get asks the module each time.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceSelectContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceSelectModule_ProvideViewFactory
    implements Factory<PriceSelectContract.View> {
  private final PriceSelectModule module;

  public PriceSelectModule_ProvideViewFactory(PriceSelectModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceSelectContract.View get() {
    // A null view from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceSelectContract.View> create(PriceSelectModule module) {
    return new PriceSelectModule_ProvideViewFactory(module);
  }
}
