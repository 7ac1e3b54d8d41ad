/*
 * Builds a RecognitionRepository for Dagger from two providers, asking both for a value each time
 * get is called.
 */
package com.syrelio.driver.data.recognition;

import com.cynemex.utils.SP;
import com.syrelio.driver.data.recognition.remote.RecognitionRemoteSource;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory; each get() builds a new repository from the current providers. Singleton
 * scoping is applied by the component around this factory.
 */
public final class RecognitionRepository_Factory implements Factory<RecognitionRepository> {
  /**
   * Provider of the remote source, asked on every get().
   */
  private final Provider<RecognitionRemoteSource> remoteSourceProvider;

  /**
   * Provider of the SP store, asked on every get().
   */
  private final Provider<SP> spProvider;

  public RecognitionRepository_Factory(
      Provider<RecognitionRemoteSource> remoteSourceProvider, Provider<SP> spProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
    this.spProvider = spProvider;
  }

  @Override
  public RecognitionRepository get() {
    // The arguments must follow the constructor's order: remote source first, then SP. Each call
    // makes a new repository.
    return new RecognitionRepository(remoteSourceProvider.get(), spProvider.get());
  }

  public static Factory<RecognitionRepository> create(
      Provider<RecognitionRemoteSource> remoteSourceProvider, Provider<SP> spProvider) {
    // Static way to build the factory from the same two providers the constructor takes.
    return new RecognitionRepository_Factory(remoteSourceProvider, spProvider);
  }
}
