/*
 * Holds the view supplied when the module is created and provides it to the graph as
 * OrderSettingContract.View.
 */
package com.syrelio.driver.module.order.setting.dagger;

import com.syrelio.driver.module.order.setting.OrderSettingContract;

import dagger.Module;
import dagger.Provides;

@Module
public class OrderSettingModule {
    /**
     * Stored as given, even if null.
     */
    private OrderSettingContract.View view;

    public OrderSettingModule(OrderSettingContract.View view) {
        this.view = view;
    }

    @Provides
    OrderSettingContract.View provideView(){
        return view;
    }
}
