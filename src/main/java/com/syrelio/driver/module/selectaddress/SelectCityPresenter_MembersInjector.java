/*
 * Sets the sp field of a SelectCityPresenter from a Provider. injectMembers throws a
 * NullPointerException for a null target and otherwise assigns spProvider.get(). injectSp does the
 * same assignment without the null check.
 */
package com.syrelio.driver.module.selectaddress;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SelectCityPresenter_MembersInjector implements MembersInjector<SelectCityPresenter> {
    private final Provider<SP> spProvider;

    public SelectCityPresenter_MembersInjector(Provider<SP> spProvider) {
        assert spProvider != null;
        this.spProvider = spProvider;
    }

    public static MembersInjector<SelectCityPresenter> create(Provider<SP> spProvider) {
        return new SelectCityPresenter_MembersInjector(spProvider);
    }

    @Override
    public void injectMembers(SelectCityPresenter instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.sp = this.spProvider.get();
        }
    }

    public static void injectSp(SelectCityPresenter instance, Provider<SP> spProvider) {
        instance.sp = spProvider.get();
    }
}
