/*
 * Exposes CarpoolOrderListModule's view as a Factory. Each get() calls the module and throws
 * NullPointerException if it returns null. A module built with a null view therefore fails at the
 * first get(), not at construction.
 */
package com.syrelio.driver.module.order.carpool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class CarpoolOrderListModule_ProvideOrderListContractViewFactory implements Factory<CarpoolOrderListContract.View> {
  private final CarpoolOrderListModule module;

  public CarpoolOrderListModule_ProvideOrderListContractViewFactory(CarpoolOrderListModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CarpoolOrderListContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideOrderListContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarpoolOrderListContract.View> create(CarpoolOrderListModule module) {  
    return new CarpoolOrderListModule_ProvideOrderListContractViewFactory(module);
  }
}
