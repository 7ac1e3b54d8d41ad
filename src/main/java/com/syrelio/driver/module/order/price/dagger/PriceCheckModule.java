/*
 * Holds the view passed to its constructor and returns that same instance from provideView; a null
 * view is only rejected when provided.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceCheckContract;

import dagger.Provides;

@dagger.Module
public class PriceCheckModule{
    private PriceCheckContract.View view;
    public PriceCheckModule(PriceCheckContract.View view){
        this.view = view;
    }
    @Provides
    PriceCheckContract.View provideView() {
        return view;
    }
}
