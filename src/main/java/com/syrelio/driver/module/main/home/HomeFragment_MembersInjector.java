/*
 * Supplies a HomeFragment with its presenter. injectMembers rejects a null fragment and then
 * assigns whatever the provider returns; the static injectPresenter makes the same assignment
 * without that check.
 */
package com.syrelio.driver.module.main.home;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {

    private final Provider<HomePresenter> presenterProvider;

    public HomeFragment_MembersInjector(Provider<HomePresenter> presenterProvider) {
        // The assert runs only when JVM assertions are enabled. Otherwise a null provider is
        // accepted here and fails later, when injectMembers calls get.
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<HomePresenter> presenterProvider) {
        return new HomeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(HomeFragment instance, Provider<HomePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
