/*
 * Carries a WithdrawaleRecordContract.View into the graph: the constructor stores it, and
 * provideView returns that same reference on every call.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;

import dagger.Module;
import dagger.Provides;

@Module
public class WithdrawaleRecordModule {

    private WithdrawaleRecordContract.View view;

    public WithdrawaleRecordModule(WithdrawaleRecordContract.View view) {
        this.view = view;
    }

    @Provides
    WithdrawaleRecordContract.View provideView(){
        return view;
    }
}
