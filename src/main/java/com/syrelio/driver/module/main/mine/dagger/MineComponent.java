/*
 * Declares the mine screen's injector, scoped with FragmentScrop and built from MineModule plus
 * what AppComponent exposes, with a single inject method for MineFragment.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.MineFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = {MineModule.class}, dependencies = {AppComponent.class})
public interface MineComponent {
  void inject(MineFragment fragment);
}
