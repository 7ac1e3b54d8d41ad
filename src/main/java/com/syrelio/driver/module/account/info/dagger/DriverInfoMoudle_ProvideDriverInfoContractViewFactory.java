/*
 * Adapts DriverInfoMoudle's provider method to a Factory. Each get call asks the module for its
 * view and throws a NullPointerException with a message if the module returns null. create only
 * wraps the module in a new factory.
 */
package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.module.account.info.DriverInfoContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverInfoMoudle_ProvideDriverInfoContractViewFactory implements Factory<DriverInfoContract.View> {
  private final DriverInfoMoudle module;
  
  public DriverInfoMoudle_ProvideDriverInfoContractViewFactory(DriverInfoMoudle module) {  
    assert module != null;
    this.module = module;
  }
  
  @Override
  public DriverInfoContract.View get() {  
    return Preconditions.checkNotNull(
        module.provideDriverInfoContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  public static Factory<DriverInfoContract.View> create(DriverInfoMoudle module) {  
    return new DriverInfoMoudle_ProvideDriverInfoContractViewFactory(module);
  }
}
