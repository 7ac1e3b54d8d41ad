/*
 * Hands the password-modify view given to its constructor to the injection graph, so the presenter
 * built from it receives that same view instance.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.syrelio.driver.module.account.modify.PwdModifyContract;

import dagger.Module;
import dagger.Provides;

@Module
public class PwdModifyModule {
    private PwdModifyContract.View view;

    public PwdModifyModule(PwdModifyContract.View view){
        this.view = view;
    }

    @Provides
    PwdModifyContract.View provideView() {
        return view;
    }
}
