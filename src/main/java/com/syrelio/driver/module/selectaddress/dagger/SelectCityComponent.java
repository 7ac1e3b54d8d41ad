/*
 * Declares the fragment-scoped component that joins SelectCityModule with the AppComponent
 * dependency and injects a SelectCityFragment.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.selectaddress.SelectCityFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = SelectCityModule.class, dependencies = AppComponent.class)
public interface SelectCityComponent {

    void inject(SelectCityFragment selectCityFragment);
}
