/*
 * Fills the presenter field of a SelectCityFragment from a Provider. injectMembers rejects a null
 * target with a NullPointerException and otherwise assigns the value of presenterProvider.get().
 * injectPresenter assigns the same value without the null check.
 */
package com.syrelio.driver.module.selectaddress;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityFragment_MembersInjector implements MembersInjector<SelectCityFragment> {
    private final Provider<SelectCityPresenter> presenterProvider;

    public SelectCityFragment_MembersInjector(Provider<SelectCityPresenter> presenterProvider) {
        // The assert only runs when JVM assertions are enabled; otherwise a null provider is
        // stored and fails later in get().
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SelectCityFragment> create(Provider<SelectCityPresenter> presenterProvider) {
        return new SelectCityFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SelectCityFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static void injectPresenter(SelectCityFragment instance, Provider<SelectCityPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
