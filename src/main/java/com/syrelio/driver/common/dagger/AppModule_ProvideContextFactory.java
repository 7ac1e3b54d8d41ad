/*
 * Exposes the module's stored Context as a Factory. get() calls provideContext, and a null Context
 * fails with NullPointerException rather than being handed on.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideContextFactory implements Factory<Context> {
    private final AppModule module;

    /**
     * The assert only runs when assertions are enabled; otherwise a null module is stored and
     * fails later inside get().
     */
    public AppModule_ProvideContextFactory(AppModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module) {
        return new AppModule_ProvideContextFactory(module);
    }
}
