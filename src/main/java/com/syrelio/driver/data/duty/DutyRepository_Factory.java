/*
 * Dagger factory that builds a DutyRepository from one DutyLocalSource and one DutyRemoteSource
 * taken from its providers.
 */
package com.syrelio.driver.data.duty;

import com.syrelio.driver.data.duty.local.DutyLocalSource;
import com.syrelio.driver.data.duty.remote.DutyRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DutyRepository_Factory implements Factory<DutyRepository> {
  private final Provider<DutyLocalSource> localSourceProvider;

  private final Provider<DutyRemoteSource> remoteSourceProvider;

  public DutyRepository_Factory(
      Provider<DutyLocalSource> localSourceProvider,
      Provider<DutyRemoteSource> remoteSourceProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public DutyRepository get() {
    // Nothing is cached, so each call makes a new repository. Any single-instance behaviour from
    // @Singleton has to come from whatever wraps this factory.
    return new DutyRepository(localSourceProvider.get(), remoteSourceProvider.get());
  }

  public static Factory<DutyRepository> create(
      Provider<DutyLocalSource> localSourceProvider,
      Provider<DutyRemoteSource> remoteSourceProvider) {
    return new DutyRepository_Factory(localSourceProvider, remoteSourceProvider);
  }
}
