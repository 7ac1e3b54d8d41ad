/*
 * Wraps an AMapModule as a Provider of its view. Each get call asks the module again, and a null
 * view throws NullPointerException with the message below.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.AMapContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AMapModule_ProvideViewFactory implements Factory {

    private static final boolean $assertionsDisabled;
    private final AMapModule module;

    public AMapModule_ProvideViewFactory(final AMapModule module) {
        // $assertionsDisabled is fixed to true in the static block, so this check never throws. On
        // the DaggerAMapComponent path, build has already rejected a null module.
        if (!$assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<AMapContract.View> create(final AMapModule module) {
        return new AMapModule_ProvideViewFactory(module);
    }

    public AMapContract.View provideView() {
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }


    @Override
    public Object get() {
        return provideView();
    }

    static {
        $assertionsDisabled = true;
    }
}
