/*
 * Wraps SelectCityModule's view provider method in a Factory, which the city component passes to
 * the presenter factory.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.syrelio.driver.module.selectaddress.SelectCityContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SelectCityModule_ProvideSelectCityContractViewFactory implements Factory<SelectCityContract.View> {
  private final SelectCityModule module;

  public SelectCityModule_ProvideSelectCityContractViewFactory(SelectCityModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SelectCityContract.View get() {
    // Returns the module's stored view on each call. If the module was built without a view, it
    // throws a NullPointerException instead of returning null.
    return Preconditions.checkNotNull(
        module.provideSelectCityContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SelectCityContract.View> create(SelectCityModule module) {
    return new SelectCityModule_ProvideSelectCityContractViewFactory(module);
  }
}
