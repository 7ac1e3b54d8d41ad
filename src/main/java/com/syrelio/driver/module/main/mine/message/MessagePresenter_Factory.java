/*
 * Creates MessagePresenter instances for the message graph from a view provider and a repository
 * provider.
 */
package com.syrelio.driver.module.main.mine.message;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class MessagePresenter_Factory implements Factory<MessagePresenter> {
    private final MembersInjector<MessagePresenter> membersInjector;
    private final Provider<MessageContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public MessagePresenter_Factory(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<MessageContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider surfaces
        // later, in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
    }

    public static Factory<MessagePresenter> create(
            MembersInjector<MessagePresenter> membersInjector,
            Provider<MessageContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new MessagePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
    }

    @Override
    public MessagePresenter get() {
        // Each get builds a new presenter from fresh provider values, then runs the members
        // injector on it before returning it.
        return MembersInjectors.injectMembers(
                membersInjector,
                new MessagePresenter(viewProvider.get(), userRepositoryProvider.get()));
    }
}
