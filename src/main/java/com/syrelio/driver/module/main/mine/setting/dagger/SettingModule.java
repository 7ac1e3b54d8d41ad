/*
 * Holds the view handed in at construction and offers it as the SettingContract.View binding; a
 * null view is accepted here but rejected when requested.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.syrelio.driver.module.main.mine.setting.SettingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class SettingModule {
    private SettingContract.View contractView;

    public SettingModule(SettingContract.View contractView) {
        this.contractView = contractView;
    }

    @Provides
    SettingContract.View provideView() {
        return contractView;
    }
}
