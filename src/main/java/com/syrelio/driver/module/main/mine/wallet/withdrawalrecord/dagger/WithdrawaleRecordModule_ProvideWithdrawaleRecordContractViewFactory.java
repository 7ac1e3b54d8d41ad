/*
 * Adapts WithdrawaleRecordModule.provideView to the Provider interface, so the component can pass
 * the view into the presenter factory.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory
    implements Factory<WithdrawaleRecordContract.View> {
  private final WithdrawaleRecordModule module;

  public WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory(
      WithdrawaleRecordModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawaleRecordContract.View get() {
    // Asks the module on every get instead of storing the result. If the module was built with a
    // null view, this throws NullPointerException when the presenter is first requested, not when
    // the module is created.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawaleRecordContract.View> create(WithdrawaleRecordModule module) {
    return new WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory(module);
  }
}
