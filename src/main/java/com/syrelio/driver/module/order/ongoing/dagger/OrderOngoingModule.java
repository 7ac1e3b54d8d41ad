/*
 * Supplies the ongoing-order View to the component: the View passed to the constructor is kept and
 * the same instance is returned every time provideView is called, including null if null was
 * passed in.
 */
package com.syrelio.driver.module.order.ongoing.dagger;

import com.syrelio.driver.module.order.ongoing.OrderOngoingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderOngoingModule {

    private OrderOngoingContract.View view;

    public OrderOngoingModule(OrderOngoingContract.View view) {
        this.view = view;
    }

    @Provides
    OrderOngoingContract.View provideView() {
        return view;
    }

}
