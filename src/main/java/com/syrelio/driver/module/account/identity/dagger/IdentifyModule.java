/*
 * Holds the IdentifyContract.View given at construction and supplies that same instance whenever
 * the component needs a view.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.syrelio.driver.module.account.identity.IdentifyContract;

import dagger.Provides;

@dagger.Module
public class IdentifyModule {

    IdentifyContract.View view;

    public IdentifyModule(IdentifyContract.View view) {
        this.view = view;
    }

    @Provides
    IdentifyContract.View provideView(){
        return view;
    }
}
