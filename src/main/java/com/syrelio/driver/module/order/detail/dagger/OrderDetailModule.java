/*
 * Holds the OrderDetailContract.View passed to its constructor and returns that same object from
 * provideView, so the component can hand the view to the presenter.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.syrelio.driver.module.order.detail.OrderDetailContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderDetailModule {


    private OrderDetailContract.View view;

    /**
     * A null view is accepted here but rejected later, when the view factory calls provideView.
     */
    public OrderDetailModule(OrderDetailContract.View view) {
        this.view = view;
    }

    @Provides
    OrderDetailContract.View provideView() {
        return view;
    }

}
