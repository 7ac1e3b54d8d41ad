/*
 * Declares the component through which HomeFragment receives its dependencies, combining
 * HomeModule's binding with those exposed by AppComponent.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.home.HomeFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = HomeModule.class, dependencies = AppComponent.class)
public interface HomeComponent {

    void inject(HomeFragment fragment);
}
