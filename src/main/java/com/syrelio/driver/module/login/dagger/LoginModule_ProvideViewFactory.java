/*
 * Wraps LoginModule.provideView as a Dagger Factory, so the component can treat the view like any
 * other provider.
 */
package com.syrelio.driver.module.login.dagger;

import com.syrelio.driver.module.login.LoginContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Hands out the module's stored view on every get() call, and refuses a null view.
 */
public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {  
    // This only checks anything when assertions are turned on.
    assert module != null;
    this.module = module;
  }

  @Override
  public LoginContract.View get() {  
    // The view is fetched again on each call, so a null view fails here and not inside the
    // presenter.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginContract.View> create(LoginModule module) {  
    return new LoginModule_ProvideViewFactory(module);
  }
}
