/*
 * Supplies the two bindings the presenter needs that no constructor provides: the view instance
 * given when the module is built, and MegLiveManager from its getInstance. Neither method is
 * scoped, so the generated factories call them again on every request.
 */
package com.syrelio.driver.module.auth.dagger;

import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.syrelio.driver.module.auth.AuthContract;

import dagger.Module;
import dagger.Provides;

@Module
public class AuthModule {

    AuthContract.View view;

    public AuthModule(AuthContract.View view) {
        this.view = view;
    }

    @Provides
    AuthContract.View provideAuthContractView() {
        return view;
    }

    @Provides
    MegLiveManager provideMegLiveManager() {
        return MegLiveManager.getInstance();
    }

}
