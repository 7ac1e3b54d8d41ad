/*
 * Fragment-scoped Dagger component that builds duty-screen objects from DutyModule and
 * AppComponent and injects them into a DutyFragment.
 */
package com.syrelio.driver.module.main.duty.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.duty.DutyFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = DutyModule.class,
        dependencies = AppComponent.class)
public interface DutyComponent {
    void inject(DutyFragment dutyFragment);
}
