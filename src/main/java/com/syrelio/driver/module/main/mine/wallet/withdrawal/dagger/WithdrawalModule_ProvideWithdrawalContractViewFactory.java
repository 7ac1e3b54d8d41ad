/*
 * Adapts WithdrawalModule.provideWithdrawalContractView() to Dagger's Factory interface. Each
 * get() calls the module method afresh and throws NullPointerException with a message if it
 * returns null. create() is the static entry point DaggerWithdrawalComponent uses, passing in the
 * builder's module.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class WithdrawalModule_ProvideWithdrawalContractViewFactory implements Factory<WithdrawalContract.View> {
  private final WithdrawalModule module;

  public WithdrawalModule_ProvideWithdrawalContractViewFactory(WithdrawalModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawalContract.View get() {
    return Preconditions.checkNotNull(
        module.provideWithdrawalContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<WithdrawalContract.View> create(WithdrawalModule module) {
    return new WithdrawalModule_ProvideWithdrawalContractViewFactory(module);
  }
}
