/*
 * Creates OrderRemoteSource instances for Dagger, asking the OrderApi provider for the API each
 * time get is called.
 */
package com.syrelio.driver.data.order.remote;

import com.syrelio.driver.api.OrderApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that builds an OrderRemoteSource from the OrderApi provider.
 */
public final class OrderRemoteSource_Factory implements Factory<OrderRemoteSource> {
  /**
   * A provider rather than the API itself, so the API is resolved at each get().
   */
  private final Provider<OrderApi> orderApiProvider;

  public OrderRemoteSource_Factory(Provider<OrderApi> orderApiProvider) {
    this.orderApiProvider = orderApiProvider;
  }

  @Override
  public OrderRemoteSource get() {
    // Builds a new source on every call; any sharing comes from the component's scoping.
    return new OrderRemoteSource(orderApiProvider.get());
  }

  /**
   * Static entry point that wraps a provider in a new factory.
   */
  public static Factory<OrderRemoteSource> create(Provider<OrderApi> orderApiProvider) {
    return new OrderRemoteSource_Factory(orderApiProvider);
  }
}
