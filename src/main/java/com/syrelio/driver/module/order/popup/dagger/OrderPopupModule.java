/*
 * Holds the popup's view, given at construction, and returns that same instance whenever the graph
 * asks for the contract's View.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.module.order.popup.OrderPopupContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderPopupModule {

    private OrderPopupContract.View view;

    public OrderPopupModule(OrderPopupContract.View view) {
        this.view = view;
    }

    @Provides
    OrderPopupContract.View provideView() {
        return view;
    }
}
