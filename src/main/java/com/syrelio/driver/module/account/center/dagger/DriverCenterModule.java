/*
 * Carries the object that implements the driver center view and hands that same object back
 * whenever the view is requested. As a result, every presenter built from one component shares one
 * fragment.
 */
package com.syrelio.driver.module.account.center.dagger;

import com.syrelio.driver.module.account.center.DriverCenterContract;

import dagger.Module;
import dagger.Provides;

@Module
public class DriverCenterModule {
    private DriverCenterContract.View view;

    public DriverCenterModule(DriverCenterContract.View view) {
        this.view = view;
    }

    @Provides
    DriverCenterContract.View provideDriverCenterContractView() {
        return view;
    }
}
