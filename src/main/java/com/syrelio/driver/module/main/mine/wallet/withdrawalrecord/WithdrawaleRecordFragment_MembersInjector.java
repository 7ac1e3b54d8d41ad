/*
 * Dagger members injector that fills WithdrawaleRecordFragment.presenter from a provider.
 * injectMembers rejects a null fragment with NullPointerException; otherwise it asks the provider
 * for a presenter on each call.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WithdrawaleRecordFragment_MembersInjector implements MembersInjector<WithdrawaleRecordFragment> {
    private final Provider<WithdrawaleRecordPresenter> presenterProvider;

    public WithdrawaleRecordFragment_MembersInjector(Provider<WithdrawaleRecordPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(WithdrawaleRecordFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.presenter = this.presenterProvider.get();
        }
    }

    public static MembersInjector<WithdrawaleRecordFragment> create(Provider<WithdrawaleRecordPresenter> presenterProvider) {
        return new WithdrawaleRecordFragment_MembersInjector(presenterProvider);
    }

    /**
     * Static variant that sets the single field; unlike injectMembers, it does no null check on
     * the fragment.
     */
    public static void injectPresenter(WithdrawaleRecordFragment instance, Provider<WithdrawaleRecordPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
