/*
 * Declares the fragment-scoped component that joins SelectAddressModule with the AppComponent
 * dependency and injects a SelectAddressFragment.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.selectaddress.SelectAddressFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = SelectAddressModule.class, dependencies = AppComponent.class)
public interface SelectAddressComponent {

    // activity和fragment执行inject时，主动把自身作为参数传给组件依赖
    void inject(SelectAddressFragment selectAddressFragment);
}
