/*
 * Dagger factory for AMapManager. Each get() builds a new instance from the provided Context and
 * then runs the members injector, so mSP is set before the instance is returned.
 */
package com.syrelio.driver.data.amap;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AMapManager_Factory implements Factory<AMapManager> {
  private final MembersInjector<AMapManager> aMapManagerMembersInjector;

  private final Provider<Context> contextProvider;

  public AMapManager_Factory(
      MembersInjector<AMapManager> aMapManagerMembersInjector,
      Provider<Context> contextProvider) {
    this.aMapManagerMembersInjector = aMapManagerMembersInjector;
    this.contextProvider = contextProvider;
  }

  @Override
  public AMapManager get() {
    // Constructor injection happens first and field injection second; injectMembers hands back the
    // same instance once its fields are set.
    return MembersInjectors.injectMembers(
        aMapManagerMembersInjector, new AMapManager(contextProvider.get()));
  }

  public static Factory<AMapManager> create(
      MembersInjector<AMapManager> aMapManagerMembersInjector,
      Provider<Context> contextProvider) {
    return new AMapManager_Factory(aMapManagerMembersInjector, contextProvider);
  }
}
