/*
 * Adapts a HelpCenterModule to a Factory for the View. Each get call asks provideView again and
 * rejects a null result with NullPointerException. A module built with a null view is therefore
 * accepted at construction but fails when the View is first requested.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.syrelio.driver.module.main.mine.help.HelpCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HelpCenterModule_ProvideHelpCenterContractViewFactory
    implements Factory<HelpCenterContract.View> {
  private final HelpCenterModule module;

  public HelpCenterModule_ProvideHelpCenterContractViewFactory(HelpCenterModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public HelpCenterContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HelpCenterContract.View> create(HelpCenterModule module) {
    return new HelpCenterModule_ProvideHelpCenterContractViewFactory(module);
  }
}
