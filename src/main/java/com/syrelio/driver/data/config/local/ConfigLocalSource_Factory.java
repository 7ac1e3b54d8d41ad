/*
 * Supplies ConfigLocalSource for dependency injection: each get() pulls the current SP from its
 * provider and wraps it in a new local source, while create() only stores the provider.
 */
package com.syrelio.driver.data.config.local;

import com.cynemex.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigLocalSource_Factory implements Factory<ConfigLocalSource> {
    private final Provider<SP> spProvider;

    public ConfigLocalSource_Factory(Provider<SP> spProvider) {
        this.spProvider = spProvider;
    }

    @Override
    public ConfigLocalSource get() {
        return new ConfigLocalSource(this.spProvider.get());
    }

    public static Factory<ConfigLocalSource> create(Provider<SP> spProvider) {
        return new ConfigLocalSource_Factory(spProvider);
    }
}
