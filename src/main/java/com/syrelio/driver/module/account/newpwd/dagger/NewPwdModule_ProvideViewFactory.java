/*
 * Adapts NewPwdModule.provideView to the Provider interface so the component can hand the view to
 * the presenter factory.
 */
package com.syrelio.driver.module.account.newpwd.dagger;

import com.syrelio.driver.module.account.newpwd.NewPwdContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NewPwdModule_ProvideViewFactory implements Factory<NewPwdContract.View> {
  private final NewPwdModule module;

  public NewPwdModule_ProvideViewFactory(NewPwdModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<NewPwdContract.View> create(NewPwdModule module) {
    return new NewPwdModule_ProvideViewFactory(module);
  }

  @Override
  public NewPwdContract.View get() {
    // Calls the module on every get() and throws NullPointerException if the module returned null,
    // for example when it was built with a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
