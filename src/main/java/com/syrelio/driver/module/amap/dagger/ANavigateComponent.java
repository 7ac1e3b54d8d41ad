/*
 * Declares the fragment-scoped component that depends on AppComponent and uses ANavigateModule to
 * fill the fields of an ANavigateFragment through inject.
 */
package com.syrelio.driver.module.amap.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.amap.ANavigateFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = ANavigateModule.class, dependencies = AppComponent.class)
public interface ANavigateComponent {
    void inject(ANavigateFragment fragment);
}
