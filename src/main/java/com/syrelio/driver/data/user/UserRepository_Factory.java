/*
 * Keeps one provider per constructor argument and asks each of them again on every get(). So any
 * reuse of the repository comes from the scoped component that wraps this factory, not from this
 * class.
 */
package com.syrelio.driver.data.user;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.user.local.UserLocalSource;
import com.syrelio.driver.data.user.remote.UserRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for UserRepository. Each get() builds a new repository from the current
 * providers; the component keeps it a singleton.
 */
public final class UserRepository_Factory implements Factory<UserRepository> {
  private final Provider<UserLocalSource> localSourceProvider;

  private final Provider<UserRemoteSource> remoteSourceProvider;

  private final Provider<SP> spProvider;

  public UserRepository_Factory(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider) {
    this.localSourceProvider = localSourceProvider;
    this.remoteSourceProvider = remoteSourceProvider;
    this.spProvider = spProvider;
  }

  @Override
  public UserRepository get() {
    // Arguments go in the constructor's order: local source, remote source, then SP.
    return new UserRepository(
        localSourceProvider.get(), remoteSourceProvider.get(), spProvider.get());
  }

  /**
   * Static entry point used to wire the factory; it does the same as calling the constructor
   * directly.
   */
  public static Factory<UserRepository> create(
      Provider<UserLocalSource> localSourceProvider,
      Provider<UserRemoteSource> remoteSourceProvider,
      Provider<SP> spProvider) {
    return new UserRepository_Factory(localSourceProvider, remoteSourceProvider, spProvider);
  }
}
