/*
 * Wraps a PwdModifyModule as a provider of its view. Each get() calls provideView() on the stored
 * module and throws if it returns null. A module constructed with a null view therefore fails when
 * the view is first requested, not later inside the presenter.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.syrelio.driver.module.account.modify.PwdModifyContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PwdModifyModule_ProvidePwdModifyContractViewFactory implements Factory<PwdModifyContract.View> {
    private final PwdModifyModule module;

    public PwdModifyModule_ProvidePwdModifyContractViewFactory(PwdModifyModule module) {
        // The assert only runs when assertions are enabled; otherwise a null module surfaces as a
        // NullPointerException on the first get().
        assert module != null;
        this.module = module;
    }

    public static Factory<PwdModifyContract.View> create(PwdModifyModule module) {
        return new PwdModifyModule_ProvidePwdModifyContractViewFactory(module);
    }

    @Override
    public PwdModifyContract.View get() {
        return Preconditions.checkNotNull(
                module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
