/*
 * Adapts AuthModule.provideAuthContractView to a Dagger Factory, calling the module on every get
 * with no caching. A null result throws NullPointerException with the message shown, so a module
 * built with a null view fails only when the presenter is created.
 */
package com.syrelio.driver.module.auth.dagger;

import com.syrelio.driver.module.auth.AuthContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideAuthContractViewFactory implements Factory<AuthContract.View> {
  private final AuthModule module;

  public AuthModule_ProvideAuthContractViewFactory(AuthModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public AuthContract.View get() {  
    return Preconditions.checkNotNull(module.provideAuthContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AuthContract.View> create(AuthModule module) {  
    return new AuthModule_ProvideAuthContractViewFactory(module);
  }
}
