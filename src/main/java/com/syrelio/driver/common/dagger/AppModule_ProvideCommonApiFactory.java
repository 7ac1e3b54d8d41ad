/*
 * Wraps AppModule.provideCommonApi as a Factory. Every get() asks spProvider for SP and calls the
 * module again, with no caching of its own; the component's DoubleCheck wrapper keeps one
 * CommonApi.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.CommonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideCommonApiFactory implements Factory<CommonApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideCommonApiFactory(AppModule module, Provider<SP> spProvider) {
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    /**
     * A null result from provideCommonApi is turned into a NullPointerException carrying the
     * message below.
     */
    @Override
    public CommonApi get() {
        return Preconditions.checkNotNull(module.provideCommonApi(spProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CommonApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideCommonApiFactory(module, spProvider);
    }
}
