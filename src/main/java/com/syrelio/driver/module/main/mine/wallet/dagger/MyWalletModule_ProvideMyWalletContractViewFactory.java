/*
 * Wraps a MyWalletModule so the wallet view can be requested like any other dependency; the module
 * is called again on every get().
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts MyWalletModule.provideMyWalletContractView() to a Provider; a null view throws at get().
 */
public final class MyWalletModule_ProvideMyWalletContractViewFactory
    implements Factory<MyWalletContract.View> {
  private final MyWalletModule module;

  public MyWalletModule_ProvideMyWalletContractViewFactory(MyWalletModule module) {
    // Checked only when assertions are enabled; otherwise a null module fails on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MyWalletContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMyWalletContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyWalletContract.View> create(MyWalletModule module) {
    return new MyWalletModule_ProvideMyWalletContractViewFactory(module);
  }
}
