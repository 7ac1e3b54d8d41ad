/*
 * Declares the injector for OrderSettingFragment, using OrderSettingModule and the repositories
 * exposed by AppComponent.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.setting.OrderSettingFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderSettingModule.class,
        dependencies = AppComponent.class)
public interface OrderSettingComponent {
    /**
     * Fills the given fragment's injected fields.
     */
    void inject(OrderSettingFragment orderFragment);
}
