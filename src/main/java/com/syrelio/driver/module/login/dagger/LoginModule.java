/*
 * Supplies the login view to the Dagger graph from a value passed in at construction.
 */
package com.syrelio.driver.module.login.dagger;

import com.syrelio.driver.module.login.LoginContract;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the fragment as its view, so this module is built once per LoginFragment instance.
 */
@Module
public class LoginModule {
    LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    public LoginContract.View provideView() {
        // This returns the same stored view on every call, and null if it was built with null.
        return view;
    }
}
