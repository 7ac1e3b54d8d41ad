/*
 * Declares the order-cancel injection component, which takes its view from OrderCancelModule and
 * its repositories from AppComponent, under the FragmentScrop scope.
 */
package com.syrelio.driver.module.order.cancel.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.cancel.OrderCancelActivity;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderCancelModule.class, dependencies = AppComponent.class)
public interface OrderCancelComponent {

    void inject(OrderCancelActivity orderCancelActivity);
}
