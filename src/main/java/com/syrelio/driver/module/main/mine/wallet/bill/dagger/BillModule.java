/*
 * Hands the bill fragment given at construction to the graph as BillContract.View, so the
 * presenter can receive it.
 */
package com.syrelio.driver.module.main.mine.wallet.bill.dagger;

import com.syrelio.driver.module.main.mine.wallet.bill.BillContract;

import dagger.Module;
import dagger.Provides;

@Module
public class BillModule {

    /**
     * Held as given; a null view fails only when the generated factory provides it.
     */
    private BillContract.View view;

    public BillModule(BillContract.View view) {
        this.view = view;
    }

    @Provides
    BillContract.View provideBillContractView() {
        return view;
    }
}
