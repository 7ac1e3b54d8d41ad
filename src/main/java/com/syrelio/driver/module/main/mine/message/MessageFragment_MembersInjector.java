/*
 * Fills MessageFragment's presenter field from a presenter provider.
 */
package com.syrelio.driver.module.main.mine.message;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MessageFragment_MembersInjector implements MembersInjector<MessageFragment> {
    private final Provider<MessagePresenter> presenterProvider;

    public MessageFragment_MembersInjector(Provider<MessagePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<MessageFragment> create(
            Provider<MessagePresenter> presenterProvider) {
        return new MessageFragment_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(MessageFragment instance, Provider<MessagePresenter> presenterProvider) {
        // Same assignment as injectMembers, without the null check.
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(MessageFragment instance) {
        // A null fragment fails with NullPointerException; otherwise the presenter field is
        // overwritten with the result of a new provider.get() call each time.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }
}
