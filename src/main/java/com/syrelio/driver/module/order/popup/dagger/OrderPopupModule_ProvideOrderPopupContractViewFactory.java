/*
 * Supplies the popup view to the graph by asking the module again on every get(). If provideView
 * returns null, a NullPointerException with this message is raised instead of passing null on.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.module.order.popup.OrderPopupContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPopupModule_ProvideOrderPopupContractViewFactory implements Factory<OrderPopupContract.View> {
    /**
     * Set to true, so the constructor's null check always passes and the AssertionError line is
     * not reached.
     */
    private static final boolean assertionsDisabled;
    private final OrderPopupModule module;

    static {
        assertionsDisabled = true;
    }

    public OrderPopupModule_ProvideOrderPopupContractViewFactory(OrderPopupModule module) {
        if (assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    public static Factory<OrderPopupContract.View> create(OrderPopupModule module) {
        return new OrderPopupModule_ProvideOrderPopupContractViewFactory(module);
    }

    @Override
    public OrderPopupContract.View get() {
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
