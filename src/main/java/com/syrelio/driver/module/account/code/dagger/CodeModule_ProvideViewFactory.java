/*
 * Factory that hands out the view held by a CodeModule and refuses null, so a missing view fails
 * when injection happens.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.syrelio.driver.module.account.code.CodeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CodeModule_ProvideViewFactory implements Factory<CodeContract.View> {
  private final CodeModule module;

  public CodeModule_ProvideViewFactory(CodeModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public CodeContract.View get() {  
    // Throws NullPointerException with this message when provideView returns null, for example for
    // a CodeModule built with a null view.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CodeContract.View> create(CodeModule module) {  
    return new CodeModule_ProvideViewFactory(module);
  }
}
