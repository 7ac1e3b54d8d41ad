/*
 * Supplies the volume screen's view to injection by holding the instance passed at construction
 * and returning it unchanged.
 */
package com.syrelio.driver.module.main.mine.setting.volume.dagger;

import com.syrelio.driver.module.main.mine.setting.volume.VolumeContract;

import dagger.Module;
import dagger.Provides;

@Module
public class VolumeModule {

    private VolumeContract.View view;

    public VolumeModule(VolumeContract.View view) {
        this.view = view;
    }

    @Provides
    VolumeContract.View provideView() {
        return view;
    }
}
