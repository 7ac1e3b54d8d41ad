/*
 * Keeps the view given at construction and supplies that same instance whenever the component asks
 * for a SelectCityContract.View.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.syrelio.driver.module.selectaddress.SelectCityContract;

import dagger.Provides;

@dagger.Module
public class SelectCityModule {
  private SelectCityContract.View view;

  public SelectCityModule(SelectCityContract.View view) {
    this.view = view;
  }

  @Provides
  SelectCityContract.View provideSelectCityContractView() {
    return view;
  }
}
