/*
 * Sets the presenter field of a NewPwdFragment from a provider. injectMembers rejects a null
 * fragment with a NullPointerException and otherwise assigns presenterProvider.get(). The static
 * injectPresenter makes the same assignment without the null check.
 */
package com.syrelio.driver.module.account.newpwd;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewPwdFragment_MembersInjector implements MembersInjector<NewPwdFragment> {
    private final Provider<NewPwdPresenter> presenterProvider;

    public NewPwdFragment_MembersInjector(Provider<NewPwdPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NewPwdFragment> create(
            Provider<NewPwdPresenter> presenterProvider) {
        return new NewPwdFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NewPwdFragment instance) {
        // The explicit check gives a descriptive message instead of a bare NullPointerException
        // from the assignment below.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(
            NewPwdFragment instance, Provider<NewPwdPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
