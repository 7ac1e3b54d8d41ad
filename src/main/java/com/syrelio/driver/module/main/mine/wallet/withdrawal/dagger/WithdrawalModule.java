/*
 * Supplies the WithdrawalContract.View given to its constructor as a Dagger binding. The same
 * instance is returned on every request, and a null view fails when it is requested.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawalModule {
    private WithdrawalContract.View view;

    public WithdrawalModule(WithdrawalContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawalContract.View provideWithdrawalContractView() {
        return this.view;
    }
}
