/*
 * Builds SelectCityPresenter instances. Each get call constructs a new presenter with the view
 * from viewProvider, then runs membersInjector to fill its injected fields such as sp before
 * returning it.
 */
package com.syrelio.driver.module.selectaddress;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SelectCityPresenter_Factory implements Factory<SelectCityPresenter> {
    private final MembersInjector<SelectCityPresenter> membersInjector;
    private final Provider<SelectCityContract.View> viewProvider;

    public SelectCityPresenter_Factory(MembersInjector<SelectCityPresenter> membersInjector, Provider<SelectCityContract.View> viewProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public SelectCityPresenter get() {
        // Fields are injected only after the constructor returns, so the constructor cannot use
        // sp.
        return MembersInjectors.injectMembers(this.membersInjector, new SelectCityPresenter(this.viewProvider.get()));
    }

    public static Factory<SelectCityPresenter> create(MembersInjector<SelectCityPresenter> membersInjector, Provider<SelectCityContract.View> viewProvider) {
        return new SelectCityPresenter_Factory(membersInjector, viewProvider);
    }
}
