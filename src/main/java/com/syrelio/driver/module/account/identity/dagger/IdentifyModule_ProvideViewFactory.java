/*
 * Adapts IdentifyModule.provideView to a Factory, so the component can pass the module's view to
 * the presenter factory.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.syrelio.driver.module.account.identity.IdentifyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IdentifyModule_ProvideViewFactory implements Factory<IdentifyContract.View> {
  private final IdentifyModule module;

  public IdentifyModule_ProvideViewFactory(IdentifyModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<IdentifyContract.View> create(IdentifyModule module) {
      return new IdentifyModule_ProvideViewFactory(module);
  }

  @Override
  public IdentifyContract.View get() {  
    // A module holding a null view makes every get throw a NullPointerException, since the
    // provides method is not marked Nullable.
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
