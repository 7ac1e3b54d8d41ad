/*
 * Fills the fragment's package-private presenter field from a provider, asking the provider for a
 * presenter on each injectMembers call. The component passes in the presenter factory, which
 * builds a new presenter on every call.
 */
package com.syrelio.driver.module.account.center;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DriverCenterFragment_MembersInjector
        implements MembersInjector<DriverCenterFragment> {
    private final Provider<DriverCenterPresenter> presenterProvider;

    public DriverCenterFragment_MembersInjector(
            Provider<DriverCenterPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DriverCenterFragment> create(
            Provider<DriverCenterPresenter> presenterProvider) {
        return new DriverCenterFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DriverCenterFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call replaces the field with a presenter newly obtained from the provider.
        instance.presenter = presenterProvider.get();
    }

    /**
     * This static variant skips the null check, so a null fragment throws at the field write.
     */
    public static void injectPresenter(
            DriverCenterFragment instance, Provider<DriverCenterPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
