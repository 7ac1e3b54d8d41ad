/*
 * Wraps AppModule.provideRecognitionApi as a Factory. Every get() resolves SP and calls the module
 * again, without caching of its own; the component's DoubleCheck wrapper keeps the one
 * RecognitionApi handed to RecognitionRemoteSource.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.RecognitionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideRecognitionApiFactory implements Factory<RecognitionApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideRecognitionApiFactory(AppModule module, Provider<SP> spProvider) {
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    /**
     * If provideRecognitionApi returns null, checkNotNull throws NullPointerException with the
     * message below.
     */
    @Override
    public RecognitionApi get() {
        return Preconditions.checkNotNull(module.provideRecognitionApi(spProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<RecognitionApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideRecognitionApiFactory(module, spProvider);
    }
}
