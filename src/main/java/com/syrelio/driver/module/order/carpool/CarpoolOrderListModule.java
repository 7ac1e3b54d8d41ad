/*
 * Supplies the view given at construction, the list fragment, wherever
 * CarpoolOrderListContract.View is injected.
 */
package com.syrelio.driver.module.order.carpool;

import dagger.Provides;

@dagger.Module
public class CarpoolOrderListModule {
    private CarpoolOrderListContract.View view;

    public CarpoolOrderListModule(CarpoolOrderListContract.View view) {
        this.view = view;
    }

    @Provides
    CarpoolOrderListContract.View provideOrderListContractView() {
        return view;
    }
}
