/*
 * Holds the view passed to its constructor and returns that same instance from provideView; a null
 * view is only rejected when provided.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.syrelio.driver.module.order.price.PriceInputContract;

import dagger.Provides;

@dagger.Module
public class PriceInputModule{
    private PriceInputContract.View view;
    public PriceInputModule(PriceInputContract.View view){
        this.view = view;
    }
    @Provides
    PriceInputContract.View provideView() {
        return view;
    }
}
