/*
 * Wraps AppModule.provideSP as a Factory. Each get() resolves the Context and builds a new SP
 * through the module; the component's DoubleCheck wrapper makes that happen once, so every
 * consumer shares one SP.
 */
package com.syrelio.driver.common.dagger;

import android.content.Context;

import com.cynemex.utils.SP;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideSPFactory implements Factory<SP> {
    private final AppModule module;
    private final Provider<Context> contextProvider;

    public AppModule_ProvideSPFactory(AppModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    /**
     * checkNotNull turns a null SP into NullPointerException with the message instead of passing
     * it on.
     */
    @Override
    public SP get() {
        return Preconditions.checkNotNull(module.provideSP(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SP> create(AppModule module, Provider<Context> contextProvider) {
        return new AppModule_ProvideSPFactory(module, contextProvider);
    }
}
