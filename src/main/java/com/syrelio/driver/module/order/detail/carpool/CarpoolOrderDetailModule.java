/*
 * A Dagger module that puts the fragment into the graph as the contract's View, so the presenter's
 * constructor can receive it.
 */
package com.syrelio.driver.module.order.detail.carpool;

import dagger.Module;
import dagger.Provides;

@Module
public class CarpoolOrderDetailModule {
  private CarpoolOrderDetailContract.View view;

  public CarpoolOrderDetailModule(CarpoolOrderDetailContract.View view) {
    this.view = view;
  }

  @Provides
  CarpoolOrderDetailContract.View provideView() {
    return view;
  }
}
