/*
 * Dagger factory that builds an OrderRepository on demand: each get() asks both providers for an
 * instance and passes them to the repository's injected constructor. It holds only the two
 * providers, so whether sources are shared depends on how those providers are scoped.
 */
package com.syrelio.driver.data.order;

import com.syrelio.driver.data.order.local.OrderLocalSource;
import com.syrelio.driver.data.order.remote.OrderRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderRepository_Factory implements Factory<OrderRepository> {
  private final Provider<OrderLocalSource> localSourceProvider;

  private final Provider<OrderRemoteSource> remoteSourceProvider;

  public OrderRepository_Factory(
      Provider<OrderLocalSource> localSourceProvider,
      Provider<OrderRemoteSource> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public OrderRepository get() {
    // A new repository is created on every call; nothing is kept here.
    return new OrderRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static Factory<OrderRepository> create(
      Provider<OrderLocalSource> localSourceProvider,
      Provider<OrderRemoteSource> remoteSourceProvider) {
    return new OrderRepository_Factory(localSourceProvider, remoteSourceProvider);
  }
}
