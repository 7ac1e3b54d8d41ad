/*
 * Builds OrderPayPresenter for Dagger: the constructor stores one provider per presenter
 * dependency plus a members injector. get pulls a value from each provider, constructs the
 * presenter and then runs the injector on it. create is the static entry point the component uses
 * to obtain this factory.
 */
package com.syrelio.driver.module.order.pay;

import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPayPresenter_Factory implements Factory<OrderPayPresenter> {
    private static final boolean assertionsDisabled;
    private final MembersInjector<OrderPayPresenter> membersInjector;
    private final Provider<ConfigRepository> configRepositoryProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;
    private final Provider<OrderPayContract.View> viewProvider;
    private final Provider<UserRepository> userRepositoryProvider;

    public OrderPayPresenter_Factory(MembersInjector<OrderPayPresenter> membersInjector, Provider<OrderPayContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {
        // The static block sets assertionsDisabled to true, so every condition in this chain is
        // true, no AssertionError is reached and each argument is stored as given, null included.
        if (assertionsDisabled || membersInjector != null) {
            this.membersInjector = membersInjector;
            if (assertionsDisabled || viewProvider != null) {
                this.viewProvider = viewProvider;
                if (assertionsDisabled || orderRepositoryProvider != null) {
                    this.orderRepositoryProvider = orderRepositoryProvider;
                    if (assertionsDisabled || userRepositoryProvider != null) {
                        this.userRepositoryProvider = userRepositoryProvider;
                        if (assertionsDisabled || configRepositoryProvider != null) {
                            this.configRepositoryProvider = configRepositoryProvider;
                            return;
                        }
                        throw new AssertionError();
                    }
                    throw new AssertionError();
                }
                throw new AssertionError();
            }
            throw new AssertionError();
        }
        throw new AssertionError();
    }

    @Override
    public OrderPayPresenter get() {
        // Each call constructs a new presenter, so nothing is shared between calls; the providers
        // are queried left to right in constructor order: view, order, user, config.
        return MembersInjectors.injectMembers(this.membersInjector, new OrderPayPresenter(this.viewProvider.get(), this.orderRepositoryProvider.get(), this.userRepositoryProvider.get(), this.configRepositoryProvider.get()));
    }

    public static Factory<OrderPayPresenter> create(MembersInjector<OrderPayPresenter> membersInjector, Provider<OrderPayContract.View> viewProvider, Provider<OrderRepository> orderRepositoryProvider, Provider<UserRepository> userRepositoryProvider, Provider<ConfigRepository> configRepositoryProvider) {
        return new OrderPayPresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, configRepositoryProvider);
    }

    static {
        assertionsDisabled = true;
    }
}
