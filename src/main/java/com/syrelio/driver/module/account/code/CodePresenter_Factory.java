/*
 * Creates a new CodePresenter on every get call from a view provider and a repository provider,
 * then passes it through the given members injector before returning it. Nothing is cached, so
 * each fragment injection gets its own presenter and its own countdown handler.
 */
package com.syrelio.driver.module.account.code;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CodePresenter_Factory implements Factory<CodePresenter> {
    private final MembersInjector<CodePresenter> membersInjector;
    private final Provider<CodeContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public CodePresenter_Factory(
            MembersInjector<CodePresenter> membersInjector,
            Provider<CodeContract.View> viewProvider,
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
    public CodePresenter get() {
        // The view provider is called before the repository provider, following the constructor's
        // parameter order.
        return MembersInjectors.injectMembers(
                membersInjector,
                new CodePresenter(viewProvider.get(), userRepositoryProvider.get()));
    }

    public static Factory<CodePresenter> create(
            MembersInjector<CodePresenter> membersInjector,
            Provider<CodeContract.View> viewProvider,
            Provider<UserRepository> userRepositoryProvider) {
        return new CodePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider);
    }
}
