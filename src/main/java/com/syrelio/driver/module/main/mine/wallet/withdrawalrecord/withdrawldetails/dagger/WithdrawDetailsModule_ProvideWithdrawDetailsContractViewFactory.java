/*
 * Lets the injection graph reach the withdrawal details view through the Provider interface. Each
 * get() asks the module again, so every consumer sees the one view held by the module. A null
 * there surfaces as a NullPointerException when the view is requested, not at some later use.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts WithdrawDetailsModule.provideWithdrawDetailsContractView() to a Provider and rejects a null view.
 */
public final class WithdrawDetailsModule_ProvideWithdrawDetailsContractViewFactory
    implements Factory<WithdrawDetailsContract.View> {
  private final WithdrawDetailsModule module;

  public WithdrawDetailsModule_ProvideWithdrawDetailsContractViewFactory(WithdrawDetailsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public WithdrawDetailsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideWithdrawDetailsContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Equivalent to the constructor. The module is wrapped, not copied, so later get() calls reach
   * the same module instance.
   */
  public static Factory<WithdrawDetailsContract.View> create(WithdrawDetailsModule module) {
    return new WithdrawDetailsModule_ProvideWithdrawDetailsContractViewFactory(module);
  }
}
