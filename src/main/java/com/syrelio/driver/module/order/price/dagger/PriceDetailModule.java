/*
 * Holds the view passed to its constructor and returns that same instance from provideView; a null
 * view is only rejected when provided.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceDetailContract;

import dagger.Provides;

@dagger.Module
public class PriceDetailModule{
    private PriceDetailContract.View view;
    public PriceDetailModule(PriceDetailContract.View view){
        this.view = view;
    }
    @Provides
    PriceDetailContract.View provideView() {
        return view;
    }
}
