/*
 * Declares the identity screen's component, which draws bindings from IdentifyModule and
 * AppComponent under FragmentScrop; its single method fills an IdentityFragment's injected fields.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.identity.IdentityFragment;

import dagger.Component;

@Component(
    modules = IdentifyModule.class,
    dependencies = AppComponent.class
)
@FragmentScrop
public interface IdentifyComponent {
  void inject(IdentityFragment fragment);
}
