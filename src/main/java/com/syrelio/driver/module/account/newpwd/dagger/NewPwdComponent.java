/*
 * Declares the fragment-scoped component that injects NewPwdFragment, using bindings from
 * NewPwdModule and from the AppComponent it depends on.
 */
package com.syrelio.driver.module.account.newpwd.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.newpwd.NewPwdFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = NewPwdModule.class, dependencies = AppComponent.class)
public interface NewPwdComponent {
    void inject(NewPwdFragment newPwdFragment);
}
