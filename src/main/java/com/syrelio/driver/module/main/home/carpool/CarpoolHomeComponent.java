/*
 * A Dagger component in FragmentScrop scope that injects CarpoolHomeFragment from
 * CarpoolHomeModule and AppComponent bindings.
 */
package com.syrelio.driver.module.main.home.carpool;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = {CarpoolHomeModule.class}, dependencies = {AppComponent.class})
public interface CarpoolHomeComponent {

    void inject(CarpoolHomeFragment fragment);

}
