/*
 * Dagger component for the code fragment, scoped with FragmentScrop, combining CodeModule bindings
 * with AppComponent to inject a CodeFragment.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.code.CodeFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = CodeModule.class, dependencies = AppComponent.class)
public interface CodeComponent {
    void inject(CodeFragment fragment);
}
