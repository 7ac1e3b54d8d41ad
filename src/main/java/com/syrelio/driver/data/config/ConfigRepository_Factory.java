/*
 * Builds ConfigRepository instances for dependency injection: get() asks each provider for a
 * current local and remote source and passes them to a new repository, so whether one instance is
 * reused depends on the scope the injection graph applies.
 */
package com.syrelio.driver.data.config;

import com.syrelio.driver.data.config.local.ConfigLocalSource;
import com.syrelio.driver.data.config.remote.ConfigRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigRepository_Factory implements Factory<ConfigRepository> {
    private final Provider<ConfigLocalSource> localSourceProvider;
    private final Provider<ConfigRemoteSource> remoteSourceProvider;

    public ConfigRepository_Factory(Provider<ConfigLocalSource> localSourceProvider, Provider<ConfigRemoteSource> remoteSourceProvider) {
        this.localSourceProvider = localSourceProvider;
        this.remoteSourceProvider = remoteSourceProvider;
    }

    @Override
    public ConfigRepository get() {
        return new ConfigRepository(this.localSourceProvider.get(), this.remoteSourceProvider.get());
    }

    /**
     * Static entry point that wraps the two providers without calling them; no sources are created
     * until get() runs.
     */
    public static Factory<ConfigRepository> create(Provider<ConfigLocalSource> localSourceProvider, Provider<ConfigRemoteSource> remoteSourceProvider) {
        return new ConfigRepository_Factory(localSourceProvider, remoteSourceProvider);
    }
}
