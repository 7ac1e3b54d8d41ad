/*
 * Adapts DriverCenterModule's provide method to a Factory. Each get call asks the module for its
 * view and checks the result for null.
 */
package com.syrelio.driver.module.account.center.dagger;

import com.syrelio.driver.module.account.center.DriverCenterContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DriverCenterModule_ProvideDriverCenterContractViewFactory
        implements Factory<DriverCenterContract.View> {
    private final DriverCenterModule module;

    public DriverCenterModule_ProvideDriverCenterContractViewFactory(
            DriverCenterModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public DriverCenterContract.View get() {
        // A module built with a null view is accepted at construction but fails here, with
        // NullPointerException, when the first presenter is made.
        return Preconditions.checkNotNull(
                module.provideDriverCenterContractView(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<DriverCenterContract.View> create(DriverCenterModule module) {
        return new DriverCenterModule_ProvideDriverCenterContractViewFactory(module);
    }
}
