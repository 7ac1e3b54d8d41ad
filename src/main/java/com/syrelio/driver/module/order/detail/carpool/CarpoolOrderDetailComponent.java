/*
 * A fragment-scoped Dagger component that injects CarpoolOrderDetailFragment, using
 * CarpoolOrderDetailModule together with the app-wide AppComponent.
 */
package com.syrelio.driver.module.order.detail.carpool;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = CarpoolOrderDetailModule.class, dependencies = AppComponent.class)
public interface CarpoolOrderDetailComponent {
    void inject(CarpoolOrderDetailFragment fragment);
}
