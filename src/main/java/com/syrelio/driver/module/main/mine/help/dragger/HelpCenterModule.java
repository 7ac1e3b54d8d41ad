/*
 * Keeps the View passed in at construction and returns it from provideView, so the presenter
 * receives the same View the screen supplied.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.syrelio.driver.module.main.mine.help.HelpCenterContract;

import dagger.Module;
import dagger.Provides;

@Module
public class HelpCenterModule {
  private HelpCenterContract.View view;

  public HelpCenterModule(HelpCenterContract.View view) {
    this.view = view;
  }

  @Provides
  HelpCenterContract.View provideView() {
    return view;
  }
}
