/*
 * Declares the graph for the ongoing-order screen: it needs an AppComponent and an
 * OrderOngoingModule, is marked with the FragmentScrop annotation, and exposes a single method
 * that injects an OrderOngoingFragment.
 */
package com.syrelio.driver.module.order.ongoing.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.ongoing.OrderOngoingFragment;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = OrderOngoingModule.class)
public interface OrderOngoingComponent {

    void inject(OrderOngoingFragment fragment);

}
