/*
 * Dagger factory that builds a DutyRepository's remote source around the DriverApi its provider
 * returns. Each get call constructs a new DutyRemoteSource, and the static create method stores
 * the provider without calling it.
 */
package com.syrelio.driver.data.duty.remote;

import com.syrelio.driver.api.DriverApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DutyRemoteSource_Factory implements Factory<DutyRemoteSource> {
  private final Provider<DriverApi> driverApiProvider;

  public DutyRemoteSource_Factory(Provider<DriverApi> driverApiProvider) {
    this.driverApiProvider = driverApiProvider;
  }

  @Override
  public DutyRemoteSource get() {
    return new DutyRemoteSource(driverApiProvider.get());
  }

  public static Factory<DutyRemoteSource> create(Provider<DriverApi> driverApiProvider) {
    return new DutyRemoteSource_Factory(driverApiProvider);
  }
}
