/*
 * Declares the Dagger component that injects OrderComplainActivity using OrderComplainModule plus
 * what AppComponent exposes, under the FragmentScrop scope annotation.
 */
package com.syrelio.driver.module.order.complain.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderComplainModule.class, dependencies = AppComponent.class)
public interface OrderComplainComponent {

    void inject(OrderComplainActivity orderComplainActivity);

}
