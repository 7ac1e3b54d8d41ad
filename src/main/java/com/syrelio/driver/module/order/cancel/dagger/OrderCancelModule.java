/*
 * Holds the cancel screen's view, given at construction, and returns that same instance whenever
 * the graph asks for the view.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.syrelio.driver.module.order.cancel.OrderCancelContract;

import dagger.Provides;

@dagger.Module
public class OrderCancelModule {

    private OrderCancelContract.View view;

    public OrderCancelModule(OrderCancelContract.View view) {
        this.view = view;
    }

    @Provides
    OrderCancelContract.View provideView() {
        return view;
    }
}
