/*
 * Makes RecognitionRemoteSource instances for Dagger from a Context provider and an API provider.
 */
package com.syrelio.driver.data.recognition.remote;

import android.content.Context;

import com.syrelio.driver.api.RecognitionApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for RecognitionRemoteSource. It passes the Context and the API to the constructor
 * in that order.
 */
public final class RecognitionRemoteSource_Factory implements Factory<RecognitionRemoteSource> {
  /**
   * Asked for a Context each time get() runs.
   */
  private final Provider<Context> contextProvider;

  /**
   * Asked for the API each time get() runs.
   */
  private final Provider<RecognitionApi> recognitionApiProvider;

  public RecognitionRemoteSource_Factory(
      Provider<Context> contextProvider, Provider<RecognitionApi> recognitionApiProvider) {
    this.contextProvider = contextProvider;
    this.recognitionApiProvider = recognitionApiProvider;
  }

  @Override
  public RecognitionRemoteSource get() {
    // Builds a new source on every call; this factory caches no instance.
    return new RecognitionRemoteSource(contextProvider.get(), recognitionApiProvider.get());
  }

  /**
   * Static factory method that takes the same two providers as the constructor.
   */
  public static Factory<RecognitionRemoteSource> create(
      Provider<Context> contextProvider, Provider<RecognitionApi> recognitionApiProvider) {
    return new RecognitionRemoteSource_Factory(contextProvider, recognitionApiProvider);
  }
}
