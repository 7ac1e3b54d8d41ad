/*
 * Declares the injector for the volume settings fragment, which draws its bindings from the volume
 * module and from the app-wide component.
 */
package com.syrelio.driver.module.main.mine.setting.volume.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = VolumeModule.class, dependencies = AppComponent.class)
public interface VolumeComponent {
    void inject(VolumeFragment fragment);
}
