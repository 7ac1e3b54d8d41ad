/*
 * Declares the Dagger component for the login screen. Its module supplies the view, and the
 * AppComponent it depends on supplies the repositories.
 */
package com.syrelio.driver.module.login.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.login.LoginFragment;

import dagger.Component;

/**
 * Lives in fragment scope and needs AppComponent to supply the UserRepository and
 * ConfigRepository that the presenter depends on.
 */
@FragmentScrop
@Component(modules = LoginModule.class, dependencies = AppComponent.class)
public interface LoginComponent {
    /**
     * This is the only member; it fills the fields of the fragment that Dagger injects.
     */
    void inject(LoginFragment fragment);
}
