/*
 * Adapts PriceCheckModule.provideView to the Factory interface so components can hold it as a
 * provider; create wraps a module and get asks the module each time.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceCheckContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PriceCheckModule_ProvideViewFactory
    implements Factory<PriceCheckContract.View> {
  private final PriceCheckModule module;

  public PriceCheckModule_ProvideViewFactory(PriceCheckModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public PriceCheckContract.View get() {
    // A null view from the module throws NullPointerException here.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<PriceCheckContract.View> create(PriceCheckModule module) {
    return new PriceCheckModule_ProvideViewFactory(module);
  }
}
