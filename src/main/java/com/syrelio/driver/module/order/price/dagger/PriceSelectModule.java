/*
 * Holds the view passed to its constructor and returns that same instance from provideView; a null
 * view is only rejected when provided.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceSelectContract;

import dagger.Provides;

@dagger.Module
public class PriceSelectModule{
    private PriceSelectContract.View view;
    public PriceSelectModule(PriceSelectContract.View view){
        this.view = view;
    }
    @Provides
    PriceSelectContract.View provideView() {
        return view;
    }
}
