/*
 * Supplies the DriverInfoContract.View passed to its constructor; the provider method returns that
 * same stored instance every time.
 */
package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.module.account.info.DriverInfoContract;

import dagger.Module;
import dagger.Provides;

@Module
public class DriverInfoMoudle {
    private DriverInfoContract.View view;

    public DriverInfoMoudle(DriverInfoContract.View view) {
        this.view = view;
    }

    @Provides
    DriverInfoContract.View provideDriverInfoContractView() {
        return view;
    }
}
