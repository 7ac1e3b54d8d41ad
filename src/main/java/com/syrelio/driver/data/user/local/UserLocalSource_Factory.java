/*
 * Supplies UserLocalSource to dependency injection: each get() takes an SP from the provider and
 * builds a new instance, so field state is not shared between the instances it makes.
 */
package com.syrelio.driver.data.user.local;

import com.cynemex.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserLocalSource_Factory implements Factory<UserLocalSource> {
  private final Provider<SP> spProvider;

  public UserLocalSource_Factory(Provider<SP> spProvider) {
    this.spProvider = spProvider;
  }

  @Override
  public UserLocalSource get() {
    return new UserLocalSource(spProvider.get());
  }

  public static Factory<UserLocalSource> create(Provider<SP> spProvider) {
    return new UserLocalSource_Factory(spProvider);
  }
}
