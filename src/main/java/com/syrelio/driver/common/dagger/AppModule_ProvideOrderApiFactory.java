/*
 * Wraps AppModule.provideOrderApi as a Factory. Each get() asks spProvider for SP and calls the
 * module anew; the component's DoubleCheck wrapper keeps the single OrderApi used by
 * OrderRemoteSource.
 */
package com.syrelio.driver.common.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.api.OrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideOrderApiFactory implements Factory<OrderApi> {
    private final AppModule module;
    private final Provider<SP> spProvider;

    public AppModule_ProvideOrderApiFactory(AppModule module, Provider<SP> spProvider) {
        assert module != null;
        this.module = module;
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    /**
     * checkNotNull turns a null OrderApi into a NullPointerException with the message.
     */
    @Override
    public OrderApi get() {
        return Preconditions.checkNotNull(module.provideOrderApi(spProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderApi> create(AppModule module, Provider<SP> spProvider) {
        return new AppModule_ProvideOrderApiFactory(module, spProvider);
    }
}
