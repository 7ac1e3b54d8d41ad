/*
 * Keeps the ANavigateContract.View passed in at construction and returns that same instance
 * whenever the component needs the view.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.ANavigateContract;

import dagger.Module;
import dagger.Provides;

@Module
public class ANavigateModule {
    private ANavigateContract.View view;

    public ANavigateModule(ANavigateContract.View view) {
        this.view = view;
    }

    @Provides
    ANavigateContract.View provideView() {
        return view;
    }

}
