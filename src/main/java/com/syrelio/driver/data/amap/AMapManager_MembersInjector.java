/*
 * Dagger members injector that fills AMapManager's mSP from an SP provider. It works through an
 * instance with injectMembers or through the static injectMSP helper.
 */
package com.syrelio.driver.data.amap;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AMapManager_MembersInjector implements MembersInjector<AMapManager> {
  private final Provider<SP> mSPProvider;

  public AMapManager_MembersInjector(Provider<SP> mSPProvider) {

    this.mSPProvider = mSPProvider;
  }

  public static MembersInjector<AMapManager> create(Provider<SP> mSPProvider) {
    return new AMapManager_MembersInjector(mSPProvider);
  }

  @Override
  public void injectMembers(AMapManager instance) {
    // A null instance is rejected here, while the static helper below does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mSP = mSPProvider.get();
  }

  public static void injectMSP(AMapManager instance, Provider<SP> mSPProvider) {
    instance.mSP = mSPProvider.get();
  }
}
