/*
 * Declares the component that injects CarpoolQueueFragment, drawing on CarpoolQueueModule and on
 * the bindings exposed by AppComponent.
 */
package com.syrelio.driver.module.main.home.queue;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = {CarpoolQueueModule.class}, dependencies = {AppComponent.class})
public interface CarpoolQueueComponent {
    void inject(CarpoolQueueFragment carpoolDutyFragment);
}
