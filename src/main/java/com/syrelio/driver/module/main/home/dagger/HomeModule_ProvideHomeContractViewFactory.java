/*
 * Adapts HomeModule's provider method to a Factory. Each get() asks the module for the view again
 * and throws a NullPointerException with a fixed message when it returns null.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.syrelio.driver.module.main.home.HomeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings("unchecked")
public final class HomeModule_ProvideHomeContractViewFactory implements Factory<HomeContract.View>
{

    private static final boolean assertionsDisabled = true;

    private final HomeModule module;

    public HomeModule_ProvideHomeContractViewFactory(HomeModule module)
    {

        // With the flag set to true this condition is false, so the module is stored unchecked and
        // a null module only surfaces when get() calls it.
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public HomeContract.View get()
    {
        return Preconditions.checkNotNull(module.provideHomeContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HomeContract.View> create(HomeModule module)
    {
        return new HomeModule_ProvideHomeContractViewFactory(module);
    }
}
