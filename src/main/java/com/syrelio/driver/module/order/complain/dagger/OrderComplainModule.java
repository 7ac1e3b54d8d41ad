/*
 * Dagger module that hands the view given at construction into the graph for the presenter.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.syrelio.driver.module.order.complain.OrderComplainContract;

import dagger.Provides;

@dagger.Module
public class OrderComplainModule {

    private OrderComplainContract.View view;

    public OrderComplainModule(OrderComplainContract.View view) {
        this.view = view;
    }

    @Provides
    OrderComplainContract.View provideView() {
        // Returns the stored view as is; a null here makes the generated factory throw.
        return view;
    }

}
