/*
 * Hands the fragment's view to the injection graph, so that whatever is built there receives the
 * same view the fragment passed in when it created the module.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsContract;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawDetailsModule {

    /**
     * Held as given; a null view fails only when the generated factory provides it.
     */
    private WithdrawDetailsContract.View view;

    public WithdrawDetailsModule(WithdrawDetailsContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawDetailsContract.View provideWithdrawDetailsContractView() {
        // Returns the same stored instance on every call; the module creates nothing itself.
        return view;
    }
}
