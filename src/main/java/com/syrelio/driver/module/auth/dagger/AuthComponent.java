/*
 * Declares the dependency graph for the verification screen, combining AuthModule's bindings with
 * what AppComponent exposes; its only injection target is AuthActivity.
 */
package com.syrelio.driver.module.auth.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.auth.AuthActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = AuthModule.class,dependencies = AppComponent.class)
public interface AuthComponent {
    void inject(AuthActivity authActivity);
}
