package com.syrelio.driver.data.order.local;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the single injected field of OrderLocalSource, mSP, from an SP provider, reaching the
 * field directly because both classes share a package. injectMembers rejects a null target with a
 * NullPointerException, while the static injectMSP assigns the field the same way without that
 * check.
 */
public final class OrderLocalSource_MembersInjector implements MembersInjector<OrderLocalSource> {
  private final Provider<SP> mSPProvider;

  public OrderLocalSource_MembersInjector(Provider<SP> mSPProvider) {
    this.mSPProvider = mSPProvider;
  }

  @Override
  public void injectMembers(OrderLocalSource instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSP = mSPProvider.get();
  }

  public static MembersInjector<OrderLocalSource> create(Provider<SP> mSPProvider) {
    return new OrderLocalSource_MembersInjector(mSPProvider);
  }

  public static void injectMSP(OrderLocalSource instance, Provider<SP> mSPProvider) {
    instance.mSP = mSPProvider.get();
  }
}
