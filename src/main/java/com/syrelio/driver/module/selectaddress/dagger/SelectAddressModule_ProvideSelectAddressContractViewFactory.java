/*
 * Wraps SelectAddressModule's view provider method in a Factory, which the address component
 * passes to the presenter factory.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.syrelio.driver.module.selectaddress.SelectAddressContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectAddressModule_ProvideSelectAddressContractViewFactory implements Factory<SelectAddressContract.View> {
  private final SelectAddressModule module;

  public SelectAddressModule_ProvideSelectAddressContractViewFactory(SelectAddressModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectAddressContract.View get() {
    // Each call delegates to the module and returns its stored view. If the module holds null,
    // this throws a NullPointerException, so null never reaches the presenter.
    return Preconditions.checkNotNull(
        module.provideSelectAddressContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectAddressContract.View> create(SelectAddressModule module) {
    return new SelectAddressModule_ProvideSelectAddressContractViewFactory(module);
  }
}
