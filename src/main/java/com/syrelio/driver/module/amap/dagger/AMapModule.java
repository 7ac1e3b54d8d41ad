/*
 * Holds the AMapContract.View given to its constructor and returns that same instance each time
 * the component asks for the view.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.AMapContract;

import dagger.Module;
import dagger.Provides;

@Module
public class AMapModule {

    private AMapContract.View view;

    public AMapModule(AMapContract.View view) {
        this.view = view;
    }

    @Provides
    AMapContract.View provideView(){
        return view;
    }
}
