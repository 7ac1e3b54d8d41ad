/*
 * A Dagger factory that returns the view held by CarpoolOrderDetailModule each time get is called.
 */
package com.syrelio.driver.module.order.detail.carpool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarpoolOrderDetailModule_ProvideOrderDetailContractViewFactory
    implements Factory<CarpoolOrderDetailContract.View> {
  private final CarpoolOrderDetailModule module;

  public CarpoolOrderDetailModule_ProvideOrderDetailContractViewFactory(
      CarpoolOrderDetailModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public CarpoolOrderDetailContract.View get() {
    // If the module holds a null view this throws, because provideView is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarpoolOrderDetailContract.View> create(CarpoolOrderDetailModule module) {
    return new CarpoolOrderDetailModule_ProvideOrderDetailContractViewFactory(module);
  }
}
