/*
 * Supplies the queue view binding by calling the module on each get(). A null view from the module
 * makes get() throw a NullPointerException with a fixed message.
 */
package com.syrelio.driver.module.main.home.queue;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CarpoolQueueModule_ProvideCarpoolDutyContractViewFactory
        implements Factory<CarpoolQueueContract.View> {

    private static final boolean assertionsDisabled = true;

    private final CarpoolQueueModule module;

    public CarpoolQueueModule_ProvideCarpoolDutyContractViewFactory(
            CarpoolQueueModule module) {

        // Because the flag is true this check is skipped, so a null module is only noticed when
        // get() dereferences it.
        if (!assertionsDisabled && module == null) {
            throw new AssertionError();
        }
        this.module = module;
    }

    @Override
    public CarpoolQueueContract.View get() {
        return Preconditions.checkNotNull(
                module.provideCarpoolDutyContractView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<CarpoolQueueContract.View> create(
            CarpoolQueueModule module) {
        return new CarpoolQueueModule_ProvideCarpoolDutyContractViewFactory(module);
    }
}
