/*
 * Wraps AppModule.provideHostApi as a Factory. Every get() resolves SP and calls the module again;
 * the component's DoubleCheck wrapper keeps the single HostApi that ApiRepository receives.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.HostApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideHostApiFactory implements Factory<HostApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideHostApiFactory(AppModule module, Provider<SP> spProvider) {
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    /**
     * A null from provideHostApi is rejected with NullPointerException and this message.
     */
    @Override
    public HostApi get() {
        return Preconditions.checkNotNull(module.provideHostApi(spProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<HostApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideHostApiFactory(module, spProvider);
    }
}
