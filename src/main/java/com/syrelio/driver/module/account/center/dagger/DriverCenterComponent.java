package com.syrelio.driver.module.account.center.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.center.DriverCenterFragment;

import dagger.Component;

/**
 * Fragment-scoped component that depends on the app component for shared objects such as the
 * repository.
 */
@FragmentScrop
@Component(modules = DriverCenterModule.class, dependencies = AppComponent.class)
public interface DriverCenterComponent {
    /**
     * The parameter is the fragment, whose presenter field is injected.
     */
    void injectView(DriverCenterFragment fragment);
}
