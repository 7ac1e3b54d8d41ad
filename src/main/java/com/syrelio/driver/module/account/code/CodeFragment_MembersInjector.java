/*
 * Sets CodeFragment's presenter from a provider. The code component passes the presenter factory,
 * so each injectMembers call builds a new CodePresenter tied to the module's view.
 */
package com.syrelio.driver.module.account.code;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CodeFragment_MembersInjector implements MembersInjector<CodeFragment> {
    private final Provider<CodePresenter> presenterProvider;

    public CodeFragment_MembersInjector(Provider<CodePresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<CodeFragment> create(Provider<CodePresenter> presenterProvider) {
        return new CodeFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(CodeFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call replaces any presenter the fragment already held.
        instance.presenter = presenterProvider.get();
    }

    /**
     * Unlike injectMembers, this does no null check on the fragment.
     */
    public static void injectPresenter(
            CodeFragment instance, Provider<CodePresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
