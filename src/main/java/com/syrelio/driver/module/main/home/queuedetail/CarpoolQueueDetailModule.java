/*
 * Supplies the fragment itself as the contract View, so the presenter's @Inject constructor can
 * receive it.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import dagger.Module;
import dagger.Provides;

@Module
public class CarpoolQueueDetailModule {
    private CarpoolQueueDetailContract.View view;

    public CarpoolQueueDetailModule(CarpoolQueueDetailContract.View view) {
        this.view = view;
    }

    @Provides
    CarpoolQueueDetailContract.View provideView() {
        return view;
    }
}
