/*
 * Sets the field-injected Context of an ApiRepository from a Context provider, either on an
 * instance given to injectMembers or through the static helper.
 */
package com.syrelio.driver.data.api;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApiRepository_MembersInjector implements MembersInjector<ApiRepository> {
  private final Provider<Context> mContextProvider;

  public ApiRepository_MembersInjector(Provider<Context> mContextProvider) {
    this.mContextProvider = mContextProvider;
  }

  @Override
  public void injectMembers(ApiRepository instance) {
    // A null target fails at once with a NullPointerException; the static injectMContext has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mContext = mContextProvider.get();
  }

  public static MembersInjector<ApiRepository> create(Provider<Context> mContextProvider) {
    return new ApiRepository_MembersInjector(mContextProvider);
  }

  public static void injectMContext(ApiRepository instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }
}
