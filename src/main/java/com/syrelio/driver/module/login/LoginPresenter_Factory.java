/*
 * Makes a LoginPresenter on demand for Dagger. The constructor stores four providers. Each get()
 * pulls a view and two repositories from them, builds a new presenter with them, and then runs the
 * members injector on that presenter. create is the static entry point the component uses.
 */
package com.syrelio.driver.module.login;

import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
    private final MembersInjector<LoginPresenter> membersInjector;
    private final Provider<LoginContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<ConfigRepository> configRepositoryProvider;

    public LoginPresenter_Factory(
            MembersInjector<LoginPresenter> membersInjector,
            Provider<LoginContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        // These asserts only run when the JVM has assertions turned on; otherwise a null provider
        // shows up later, at get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert configRepositoryProvider != null;
        this.configRepositoryProvider = configRepositoryProvider;
    }

    @Override
    public LoginPresenter get() {
        // Every call to get() pulls from each provider again and returns a new presenter, so this
        // factory does no caching.
        return MembersInjectors.injectMembers(
                membersInjector,
                new LoginPresenter(viewProvider.get(), userRepositoryProvider.get(),
                        configRepositoryProvider.get()));
    }

    /**
     * This gives the same result as the constructor, returned as the Factory type.
     */
    public static Factory<LoginPresenter> create(
            MembersInjector<LoginPresenter> membersInjector,
            Provider<LoginContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider,
            Provider<ConfigRepository> configRepositoryProvider) {
        return new LoginPresenter_Factory(
                membersInjector, viewProvider, userRepositoryProvider, configRepositoryProvider);
    }
}
