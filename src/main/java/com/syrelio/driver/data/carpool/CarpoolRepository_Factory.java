/*
 * Dagger factory that builds a CarpoolRepository from a CarpoolApi provider.
 */
package com.syrelio.driver.data.carpool;

import com.syrelio.driver.api.CarpoolApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarpoolRepository_Factory implements Factory<CarpoolRepository> {
  private final Provider<CarpoolApi> carpoolApiProvider;

  public CarpoolRepository_Factory(Provider<CarpoolApi> carpoolApiProvider) {
    this.carpoolApiProvider = carpoolApiProvider;
  }

  @Override
  public CarpoolRepository get() {
    // Makes a new repository on each call, taking the api from the provider at that moment.
    return new CarpoolRepository(carpoolApiProvider.get());
  }

  public static Factory<CarpoolRepository> create(Provider<CarpoolApi> carpoolApiProvider) {
    return new CarpoolRepository_Factory(carpoolApiProvider);
  }
}
