/*
 * Wraps a MineModule as a Factory so the component can obtain the MineContract.View through get(),
 * which asks the module again on each call.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.syrelio.driver.module.main.mine.MineContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MineModule_ProvideMineContractViewFactory implements Factory<MineContract.View> {
  private final MineModule module;
  
  public MineModule_ProvideMineContractViewFactory(MineModule module) {
    assert module != null;
    this.module = module;
  }
  
  public static Factory<MineContract.View> create(MineModule module) {
    return new MineModule_ProvideMineContractViewFactory(module);
  }
  
  @Override
  public MineContract.View get() {
    return provideView();
  }
  
  /**
   * A module holding a null view fails here with a NullPointerException and the message below, so
   * the problem shows up at injection time.
   */
  public MineContract.View provideView() {
    return Preconditions.checkNotNull(this.module.provideMineContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
