/*
 * Keeps the view given at construction and hands that same instance to Dagger whenever a
 * DutyContract.View is requested.
 */
package com.syrelio.driver.module.main.duty.dagger;

import com.syrelio.driver.module.main.duty.DutyContract;

import dagger.Module;
import dagger.Provides;

@Module
public class DutyModule {
    private DutyContract.View view;

    public DutyModule(DutyContract.View view) {
        this.view = view;
    }

    @Provides
    DutyContract.View provideDutyContractView() {
        return view;
    }
}
