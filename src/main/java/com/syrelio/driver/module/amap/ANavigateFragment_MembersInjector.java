/*
 * Dagger members injector that fills ANavigateFragment's presenter field from a provider.
 */
package com.syrelio.driver.module.amap;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ANavigateFragment_MembersInjector implements MembersInjector<ANavigateFragment> {
    private final Provider<ANavigatePresenter> presenterProvider;

    public ANavigateFragment_MembersInjector(Provider<ANavigatePresenter> presenterProvider) {
        // This is a Java assert, so the null check runs only when assertions are enabled.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ANavigateFragment> create(Provider<ANavigatePresenter> presenterProvider) {
        return new ANavigateFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ANavigateFragment instance) {
        // A null fragment is rejected; otherwise the provider is asked on every call, so whether
        // the presenter is shared depends on the provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = presenterProvider.get();
        }
    }

    /**
     * Static variant that does not check the fragment for null.
     */
    public static void injectPresenter(ANavigateFragment instance, Provider<ANavigatePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
