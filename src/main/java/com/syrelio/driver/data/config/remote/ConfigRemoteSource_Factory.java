package com.syrelio.driver.data.config.remote;

import com.syrelio.driver.api.CommonApi;
import com.syrelio.driver.api.ConfigApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for ConfigRemoteSource. It lives in the same package because the constructor is
 * package-private.
 */
public final class ConfigRemoteSource_Factory implements Factory<ConfigRemoteSource> {
    private final Provider<CommonApi> commonApiProvider;
    private final Provider<ConfigApi> configApiProvider;

    public ConfigRemoteSource_Factory(Provider<CommonApi> provider, Provider<ConfigApi> provider2) {
        this.commonApiProvider = provider;
        this.configApiProvider = provider2;
    }

    @Override
    public ConfigRemoteSource get() {
        return new ConfigRemoteSource(this.commonApiProvider.get(), this.configApiProvider.get());
    }

    public static Factory<ConfigRemoteSource> create(Provider<CommonApi> provider, Provider<ConfigApi> provider2) {
        return new ConfigRemoteSource_Factory(provider, provider2);
    }
}
