/*
 * Holds the view passed to its constructor and returns that same instance from provideView, which
 * is how the presenter gets its view.
 */
package com.syrelio.driver.module.account.newpwd.dagger;

import com.syrelio.driver.module.account.newpwd.NewPwdContract;

import dagger.Module;
import dagger.Provides;

@Module
public class NewPwdModule {

    NewPwdContract.View view;

    public NewPwdModule(NewPwdContract.View view) {
        this.view = view;
    }

    @Provides
    public NewPwdContract.View provideView() {
        return view;
    }
}
