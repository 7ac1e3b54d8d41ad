/*
 * Declares a fragment-scoped component that depends on AppComponent, takes its view from
 * DriverInfoMoudle and injects DriverInfoFragment.
 */
package com.syrelio.driver.module.account.info.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.info.DriverInfoFragment;

import dagger.Component;

@FragmentScrop
@Component(
  dependencies = AppComponent.class,
  modules = {DriverInfoMoudle.class}
)
public interface DriverInfoComponent {
  void inject(DriverInfoFragment fragment);
}
