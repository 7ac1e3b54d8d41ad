/*
 * Turns an ANavigateModule into a Provider of its view. Every get asks the module anew, and a null
 * result throws NullPointerException with the message shown below.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.module.amap.ANavigateContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ANavigateModule_ProvideViewFactory implements Factory {
    private static final boolean $assertionsDisabled;
    private final ANavigateModule module;

    public ANavigateModule_ProvideViewFactory(final ANavigateModule module) {
        // Because the static block sets $assertionsDisabled to true, this never throws. Along the
        // DaggerANavigateComponent path, a null module is stopped earlier by build.
        if (!$assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    public static Factory<ANavigateContract.View> create(final ANavigateModule module) {
        return new ANavigateModule_ProvideViewFactory(module);
    }

    public ANavigateContract.View provideView() {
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
