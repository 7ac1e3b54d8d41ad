/*
 * Dagger module that keeps the view the fragment passes in and provides it as the carpool home
 * contract view.
 */
package com.syrelio.driver.module.main.home.carpool;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the carpool home view so the presenter can receive the fragment through injection.
 */
@Module
public class CarpoolHomeModule {
    /**
     * Kept for the module's lifetime and returned unchanged on every provision.
     */
    private CarpoolHomeContract.View view;

    /**
     * A null view is accepted here but fails on the first get() of the provider factory.
     */
    public CarpoolHomeModule(CarpoolHomeContract.View view) {
        this.view = view;
    }

    @Provides
    CarpoolHomeContract.View provideHomeContractView() {
        return view;
    }
}
