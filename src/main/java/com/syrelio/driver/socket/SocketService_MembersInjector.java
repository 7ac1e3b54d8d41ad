/*
 * Dagger members injector that fills the userRepository, mapManager and orderRepository fields of
 * a SocketService. injectMembers sets all three in that order, each from its stored provider's
 * get(). The static inject methods set one field at a time from a provider the caller passes in.
 * create is a plain factory that returns a new injector.
 */
package com.syrelio.driver.socket;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocketService_MembersInjector implements MembersInjector<SocketService> {
    private final Provider<UserRepository> userRepositoryProvider;
    private final Provider<AMapManager> amapManagerProvider;
    private final Provider<OrderRepository> orderRepositoryProvider;

    public SocketService_MembersInjector(Provider<UserRepository> userRepositoryProvider,
                                         Provider<AMapManager> amapManagerProvider, Provider<OrderRepository> orderRepositoryProvider) {
        // Asserts run only when assertions are enabled; otherwise a null provider is stored and
        // fails later, at get() inside injectMembers.
        assert userRepositoryProvider != null;
        this.userRepositoryProvider = userRepositoryProvider;
        assert amapManagerProvider != null;
        this.amapManagerProvider = amapManagerProvider;
        assert orderRepositoryProvider != null;
        this.orderRepositoryProvider = orderRepositoryProvider;
    }

    public static MembersInjector<SocketService> create(Provider<UserRepository> userRepositoryProvider,
                                                        Provider<AMapManager> amapManagerProvider, Provider<OrderRepository> orderRepositoryProvider) {
        return new SocketService_MembersInjector(
                userRepositoryProvider, amapManagerProvider, orderRepositoryProvider);
    }

    /**
     * These helpers do no null check on instance, so a null instance throws NullPointerException
     * on the field write, after get() has already been called.
     */
    public static void injectUserRepository(
            SocketService instance, Provider<UserRepository> userRepositoryProvider) {
        instance.userRepository = userRepositoryProvider.get();
    }

    public static void injectAMapManager(
            SocketService instance, Provider<AMapManager> amapManagerProvider) {
        instance.mapManager = amapManagerProvider.get();
    }

    public static void injectOrderRepository(
            SocketService instance, Provider<OrderRepository> orderRepositoryProvider) {
        instance.orderRepository = orderRepositoryProvider.get();
    }

    @Override
    public void injectMembers(SocketService instance) {
        // Checked up front so the exception names the cause, and no provider is called for a null
        // target.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.userRepository = userRepositoryProvider.get();
        instance.mapManager = amapManagerProvider.get();
        instance.orderRepository = orderRepositoryProvider.get();
    }
}
