/*
 * Builds a NewPwdPresenter on each get(). It pulls a UserRepository and a view from their
 * providers, passes them to the constructor, then runs the members injector on the new instance
 * before returning it. Nothing is cached, so each call yields a new presenter.
 */
package com.syrelio.driver.module.account.newpwd;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewPwdPresenter_Factory implements Factory<NewPwdPresenter> {
    private final MembersInjector<NewPwdPresenter> membersInjector;

    private final Provider<UserRepository> userRepositoryProvider;

    private final Provider<NewPwdContract.View> viewProvider;

    public NewPwdPresenter_Factory(
            MembersInjector<NewPwdPresenter> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<NewPwdContract.View> viewProvider) {
        // The asserts only run when assertions are enabled; otherwise a null provider shows up as
        // a NullPointerException in get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    public static Factory<NewPwdPresenter> create(
            MembersInjector<NewPwdPresenter> membersInjector,
            Provider<UserRepository> userRepositoryProvider,
            Provider<NewPwdContract.View> viewProvider) {
        return new NewPwdPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
    }

    @Override
    public NewPwdPresenter get() {
        return MembersInjectors.injectMembers(
                membersInjector, new NewPwdPresenter(userRepositoryProvider.get(), viewProvider.get()));
    }
}
