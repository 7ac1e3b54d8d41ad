/*
 * Supplies ConfigRemoteSource for dependency injection, and sitting in the same package lets it
 * reach the package-private constructor. get() fetches both APIs from their providers on every
 * call and builds a new source, while create() stores the providers without touching them.
 */
package com.syrelio.driver.data.config.remote;

import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRemoteSource_Factory implements Factory<ConfigRemoteSource> {
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<ConfigApi> configApiProvider;

    public ConfigRemoteSource_Factory(Provider<CommonApi> commonApiProvider, Provider<ConfigApi> configApiProvider) {
        this.commonApiProvider = commonApiProvider;
        this.configApiProvider = configApiProvider;
    }

    @Override
    public ConfigRemoteSource get() {
        return new ConfigRemoteSource(this.commonApiProvider.get(), this.configApiProvider.get());
    }

    public static Factory<ConfigRemoteSource> create(Provider<CommonApi> commonApiProvider, Provider<ConfigApi> configApiProvider) {
        return new ConfigRemoteSource_Factory(commonApiProvider, configApiProvider);
    }
}
