/*
 * Dagger factory that returns the module's view on every get and refuses to hand out null.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarpoolQueueDetailModule_ProvideQueueDetailContractViewFactory implements Factory<CarpoolQueueDetailContract.View> {
  private final CarpoolQueueDetailModule module;

  public CarpoolQueueDetailModule_ProvideQueueDetailContractViewFactory(CarpoolQueueDetailModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CarpoolQueueDetailContract.View get() {  
    // If the module was built with a null view, every get throws a NullPointerException carrying
    // this message.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CarpoolQueueDetailContract.View> create(CarpoolQueueDetailModule module) {  
    return new CarpoolQueueDetailModule_ProvideQueueDetailContractViewFactory(module);
  }
}
