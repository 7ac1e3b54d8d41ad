/*
 * Builds a new DriverCenterPresenter on each get call. It takes the view and the repository from
 * their providers, calls the constructor, and then runs the members injector on the new object
 * before returning it. Nothing is cached, so two get calls give two separate presenters.
 */
package com.syrelio.driver.module.account.center;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DriverCenterPresenter_Factory
        implements Factory<DriverCenterPresenter> {
    /**
     * The component passes MembersInjectors.noOp() here, so this step leaves the new presenter
     * unchanged.
     */
    private final MembersInjector<DriverCenterPresenter> membersInjector;
    private final Provider<DriverCenterContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public DriverCenterPresenter_Factory(
            MembersInjector<DriverCenterPresenter> membersInjector,
            Provider<DriverCenterContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider) {
        // These null checks are Java asserts and run only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public DriverCenterPresenter get() {
        // The providers are read in the constructor's parameter order, view first and then
        // repository.
        return MembersInjectors.injectMembers(
                membersInjector,
                new DriverCenterPresenter(viewProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<DriverCenterPresenter> create(
            MembersInjector<DriverCenterPresenter> membersInjector,
            Provider<DriverCenterContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new DriverCenterPresenter_Factory(
                membersInjector, viewProvider, userRepositoryProvider);
    }
}
