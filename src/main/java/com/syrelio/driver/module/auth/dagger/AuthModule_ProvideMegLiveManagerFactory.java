/*
 * Adapts AuthModule.provideMegLiveManager to a Dagger Factory, calling the module on every get
 * with no caching. A null result from getInstance throws NullPointerException with the message
 * shown, at the moment the presenter is created.
 */
package com.syrelio.driver.module.auth.dagger;

import com.megvii.meglive_sdk.manager.MegLiveManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthModule_ProvideMegLiveManagerFactory implements Factory<MegLiveManager> {
  private final AuthModule module;

  public AuthModule_ProvideMegLiveManagerFactory(AuthModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public MegLiveManager get() {  
    return Preconditions.checkNotNull(module.provideMegLiveManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MegLiveManager> create(AuthModule module) {  
    return new AuthModule_ProvideMegLiveManagerFactory(module);
  }
}
