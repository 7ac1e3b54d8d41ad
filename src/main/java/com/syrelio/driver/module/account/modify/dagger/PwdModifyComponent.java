/*
 * Declares the injector for PwdModifyFragment, built from a PwdModifyModule and taking its other
 * dependencies from AppComponent, under the FragmentScrop scope.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.modify.PwdModifyFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = PwdModifyModule.class, dependencies = AppComponent.class)
public interface PwdModifyComponent {
    void inject(PwdModifyFragment fragment);

}
