/*
 * Declares the fragment-scoped graph that takes its repositories from the app component and
 * injects a CarpoolOrderListFragment.
 */
package com.syrelio.driver.module.order.carpool;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(
  modules = CarpoolOrderListModule.class,
  dependencies = AppComponent.class
)
public interface CarpoolOrdreListComponent {
  void inject(CarpoolOrderListFragment carpoolOrderFragment);
}
