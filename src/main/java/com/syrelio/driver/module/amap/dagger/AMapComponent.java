/*
 * Declares the fragment-scoped component that depends on AppComponent and uses AMapModule to fill
 * the fields of an AMapFragment through inject.
 */
package com.syrelio.driver.module.amap.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.amap.AMapFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = AMapModule.class,dependencies = AppComponent.class)
public interface AMapComponent {
    void inject(AMapFragment fragment);
}
