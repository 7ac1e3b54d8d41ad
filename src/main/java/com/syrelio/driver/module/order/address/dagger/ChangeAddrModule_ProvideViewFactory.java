/*
 * Dagger factory that returns the view by calling provideView on the held module each time get
 * runs. A null from the module fails at once with a NullPointerException carrying the given
 * message.
 */
package com.syrelio.driver.module.order.address.dagger;

import com.syrelio.driver.module.order.address.ChangeAddrContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChangeAddrModule_ProvideViewFactory implements Factory<ChangeAddrContract.View> {
  private final ChangeAddrModule module;

  public ChangeAddrModule_ProvideViewFactory(ChangeAddrModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public ChangeAddrContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Used by DaggerChangeAddrComponent.initialize to build its view provider.
   */
  public static Factory<ChangeAddrContract.View> create(ChangeAddrModule module) {
    return new ChangeAddrModule_ProvideViewFactory(module);
  }
}
