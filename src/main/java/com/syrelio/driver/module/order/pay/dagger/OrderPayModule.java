/*
 * Hands the screen's view to the Dagger graph: provideView returns the instance the constructor
 * was given.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.syrelio.driver.module.order.pay.OrderPayContract;

import dagger.Provides;

@dagger.Module
public class OrderPayModule {

    private OrderPayContract.View view;

    public OrderPayModule(OrderPayContract.View view) {
        this.view = view;
    }

    @Provides
    OrderPayContract.View provideView() {
        return view;
    }

}
