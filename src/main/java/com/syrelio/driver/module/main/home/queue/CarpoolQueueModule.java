/*
 * Holds the view handed in by the fragment and offers it as the CarpoolQueueContract.View binding
 * for the queue component.
 */
package com.syrelio.driver.module.main.home.queue;

import dagger.Module;
import dagger.Provides;

@Module
public class CarpoolQueueModule {
    private CarpoolQueueContract.View view;

    public CarpoolQueueModule(CarpoolQueueContract.View view) {
        this.view = view;
    }

    @Provides
    CarpoolQueueContract.View provideCarpoolDutyContractView() {
        return view;
    }
}
