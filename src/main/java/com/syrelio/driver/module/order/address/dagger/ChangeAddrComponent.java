/*
 * Dagger component that injects ChangeAddrActivity, taking its view from ChangeAddrModule and the
 * user repository from AppComponent.
 */
package com.syrelio.driver.module.order.address.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.address.ChangeAddrActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = {ChangeAddrModule.class }, dependencies = AppComponent.class)
public interface ChangeAddrComponent {
    void inject(ChangeAddrActivity activity);
}
