/*
 * Supplies the MineContract.View given to its constructor, returning that same instance every time
 * the component asks for the view.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.syrelio.driver.module.main.mine.MineContract;

import dagger.Module;
import dagger.Provides;

@Module
public class MineModule {
  private MineContract.View view;
  
  public MineModule(MineContract.View view) {
    this.view = view;
  }
  
  @Provides
  MineContract.View provideMineContractView() {
    return this.view;
  }
}
