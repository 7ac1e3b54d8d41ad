/*
 * Fills a PriceCheckActivity's package-visible presenter field from a provider. Both the instance
 * method and the static injectPresenter assign the field by calling get() on the provider.
 */
package com.syrelio.driver.module.order.price;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PriceCheckActivity_MembersInjector implements MembersInjector<PriceCheckActivity> {
    private static final boolean assertionsDisabled;
    private final Provider<PriceCheckPresenter> presenterProvider;

    static {
        assertionsDisabled = true;
    }

    public PriceCheckActivity_MembersInjector(Provider<PriceCheckPresenter> presenterProvider) {
        if (assertionsDisabled || presenterProvider != null) {
            this.presenterProvider = presenterProvider;
            return;
        }
        throw new AssertionError();
    }

    public static MembersInjector<PriceCheckActivity> create(Provider<PriceCheckPresenter> presenterProvider) {
        return new PriceCheckActivity_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(PriceCheckActivity instance, Provider<PriceCheckPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(PriceCheckActivity instance) {
        // A null activity fails here with a NullPointerException before the provider is touched;
        // injectPresenter has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.presenter = this.presenterProvider.get();
    }
}
