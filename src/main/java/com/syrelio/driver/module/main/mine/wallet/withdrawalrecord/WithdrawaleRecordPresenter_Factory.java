/*
 * Dagger factory for WithdrawaleRecordPresenter. get() builds a new presenter from the current
 * UserRepository and view providers, passes it through the members injector and returns it. The
 * providers are fixed at construction, and nothing is cached between calls.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class WithdrawaleRecordPresenter_Factory implements Factory<WithdrawaleRecordPresenter> {
    private final MembersInjector<WithdrawaleRecordPresenter> membersInjector;
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<WithdrawaleRecordContract.View> viewProvider;

    public WithdrawaleRecordPresenter_Factory(MembersInjector<WithdrawaleRecordPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<WithdrawaleRecordContract.View> viewProvider) {
        // These null checks run only with Java assertions enabled; with them off, a null provider
        // is stored and fails on the first get().
        assert membersInjector != null;

        this.membersInjector = membersInjector;
        assert userRepositoryProvider != null;

        this.userRepositoryProvider = userRepositoryProvider;
        assert viewProvider != null;

        this.viewProvider = viewProvider;
    }

    @Override
    public WithdrawaleRecordPresenter get() {
        return MembersInjectors.injectMembers(this.membersInjector, new WithdrawaleRecordPresenter(this.userRepositoryProvider.get(), this.viewProvider.get()));
    }

    /**
     * Static entry point for generated components that simply forwards to the constructor.
     */
    public static Factory<WithdrawaleRecordPresenter> create(MembersInjector<WithdrawaleRecordPresenter> membersInjector, Provider<UserRepository> userRepositoryProvider, Provider<WithdrawaleRecordContract.View> viewProvider) {
        return new WithdrawaleRecordPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
    }
}
