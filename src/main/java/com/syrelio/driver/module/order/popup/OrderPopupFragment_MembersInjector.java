/*
 * Dagger members injector that fills the fragment's presenter field from a Provider. injectMembers
 * throws a NullPointerException for a null fragment; the static injectPresenter does the same
 * assignment without that check.
 */
package com.syrelio.driver.module.order.popup;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderPopupFragment_MembersInjector implements MembersInjector<OrderPopupFragment> {
    private final Provider<OrderPopupPresenter> presenterProvider;

    public OrderPopupFragment_MembersInjector(Provider<OrderPopupPresenter> presenterProvider) {
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<OrderPopupFragment> create(Provider<OrderPopupPresenter> presenterProvider) {
        return new OrderPopupFragment_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(OrderPopupFragment instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get once, so the provider's scope decides whether fragments share a
        // presenter.
        instance.presenter = presenterProvider.get();
    }

    public static void injectPresenter(OrderPopupFragment instance, Provider<OrderPopupPresenter> presenterProvider) {
        instance.presenter = presenterProvider.get();
    }
}
