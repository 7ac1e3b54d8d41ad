/*
 * Dagger factory that builds an ApiRepository from a HostApi provider and then fills its
 * field-injected Context through the members injector.
 */
package com.syrelio.driver.data.api;

import com.syrelio.driver.api.HostApi;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ApiRepository_Factory implements Factory<ApiRepository> {
  private final Provider<HostApi> urlApiProvider;

  private final MembersInjector<ApiRepository> apiRepositoryMembersInjector;

  public ApiRepository_Factory(
      MembersInjector<ApiRepository> apiRepositoryMembersInjector,
      Provider<HostApi> urlApiProvider) {
    this.apiRepositoryMembersInjector = apiRepositoryMembersInjector;
    this.urlApiProvider = urlApiProvider;
  }

  @Override
  public ApiRepository get() {
    // Each call makes a new instance. The constructor runs first, then field injection sets
    // mContext, so the object is complete only after injectMembers returns.
    return MembersInjectors.injectMembers(
        apiRepositoryMembersInjector, new ApiRepository(urlApiProvider.get()));
  }

  public static Factory<ApiRepository> create(
      MembersInjector<ApiRepository> apiRepositoryMembersInjector,
      Provider<HostApi> urlApiProvider) {
    return new ApiRepository_Factory(apiRepositoryMembersInjector, urlApiProvider);
  }
}
