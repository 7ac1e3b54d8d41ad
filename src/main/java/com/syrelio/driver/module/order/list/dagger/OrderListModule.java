/*
 * Holds the view given at construction and supplies it to the component as OrderListContract.View.
 */
package com.syrelio.driver.module.order.list.dagger;

import com.syrelio.driver.module.order.list.OrderListContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderListModule {

    private OrderListContract.View view;

    public OrderListModule(OrderListContract.View view) {
        this.view = view;
    }

    /**
     * Returns the stored view unchanged; a null view fails in the generated factory's null check.
     */
    @Provides OrderListContract.View provideView(){
        return view;
    }
}
