/*
 * Declares the component that injects SettingFragment, built from SettingModule plus objects
 * exposed by AppComponent, and marked with the FragmentScrop scope annotation.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.setting.SettingFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = SettingModule.class, dependencies = AppComponent.class)
public interface SettingComponent {
    void inject(SettingFragment settingFragment);
}
