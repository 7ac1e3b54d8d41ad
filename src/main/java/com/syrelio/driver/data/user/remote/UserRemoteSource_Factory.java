/*
 * Builds UserRemoteSource for dependency injection, holding providers for the DriverApi and the
 * Android Context rather than the objects themselves.
 */
package com.syrelio.driver.data.user.remote;

import android.content.Context;

import com.syrelio.driver.api.DriverApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserRemoteSource_Factory implements Factory<UserRemoteSource> {
  private final Provider<DriverApi> driverApiProvider;

  private final Provider<Context> contextProvider;

  public UserRemoteSource_Factory(
      Provider<DriverApi> driverApiProvider, Provider<Context> contextProvider) {
    this.driverApiProvider = driverApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRemoteSource get() {
    // Each call resolves both providers and constructs a new instance, passing the API first and
    // the context second.
    return new UserRemoteSource(driverApiProvider.get(), contextProvider.get());
  }

  /**
   * Only wraps the providers; nothing is resolved until get() runs.
   */
  public static Factory<UserRemoteSource> create(
      Provider<DriverApi> driverApiProvider, Provider<Context> contextProvider) {
    return new UserRemoteSource_Factory(driverApiProvider, contextProvider);
  }
}
