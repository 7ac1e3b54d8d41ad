/*
 * Adapts OrderPayModule.provideView to a Dagger Factory so the component can get the view through
 * a provider; create wraps a module in a new instance.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.syrelio.driver.module.order.pay.OrderPayContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderPayModule_ProvideViewFactory implements Factory<OrderPayContract.View> {
    private static final boolean assertionsDisabled;
    private final OrderPayModule module;

    public OrderPayModule_ProvideViewFactory(OrderPayModule module) {
        if (assertionsDisabled || module != null) {
            this.module = module;
            return;
        }
        throw new AssertionError();
    }

    @Override
    public OrderPayContract.View get() {
        // Throws if the module was built with a null view, because this binding is not nullable.
        return Preconditions.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrderPayContract.View> create(OrderPayModule module) {
        return new OrderPayModule_ProvideViewFactory(module);
    }

    static {
        assertionsDisabled = true;
    }
}
