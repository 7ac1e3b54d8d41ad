/*
 * Wraps CarpoolHomeModule.provideHomeContractView as a Factory, so the generated component can
 * pass the view on as a Provider.
 */
package com.syrelio.driver.module.main.home.carpool;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Generated provider that hands out the view held by CarpoolHomeModule.
 */
public final class CarpoolHomeModule_ProvideHomeContractViewFactory
    implements Factory<CarpoolHomeContract.View> {
  private final CarpoolHomeModule module;

  public CarpoolHomeModule_ProvideHomeContractViewFactory(CarpoolHomeModule module) {
    // Checked only when assertions are enabled; a null module otherwise fails on the first get().
    assert module != null;
    this.module = module;
  }

  /**
   * Every call reads the module again; a null view throws instead of being injected.
   */
  @Override
  public CarpoolHomeContract.View get() {
    return Preconditions.checkNotNull(
        module.provideHomeContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the generated component; it does the same as the constructor.
   */
  public static Factory<CarpoolHomeContract.View> create(CarpoolHomeModule module) {
    return new CarpoolHomeModule_ProvideHomeContractViewFactory(module);
  }
}
