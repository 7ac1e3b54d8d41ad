/*
 * Dagger factory that builds a fresh ANavigatePresenter on each get from the view and repository
 * providers, then runs the members injector on it.
 */
package com.syrelio.driver.module.amap;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ANavigatePresenter_Factory implements Factory<ANavigatePresenter> {
    private final MembersInjector<ANavigatePresenter> membersInjector;
    private final Provider<ANavigateContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public ANavigatePresenter_Factory(MembersInjector<ANavigatePresenter> membersInjector, Provider<ANavigateContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider) {
        // These are Java asserts, checked only when assertions are enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    @Override
    public ANavigatePresenter get() {
        // Constructor injection happens first; MembersInjectors.injectMembers then applies any
        // field or method injection and returns the same instance.
        return MembersInjectors.injectMembers(membersInjector, new ANavigatePresenter(viewProvider.get(), userRepositoryProvider.get()));
    }

    /**
     * Static creator equivalent to calling the constructor.
     */
    public static Factory<ANavigatePresenter> create(MembersInjector<ANavigatePresenter> membersInjector, Provider<ANavigateContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider) {
        return new ANavigatePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
    }
}
