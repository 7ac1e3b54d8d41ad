/*
 * Declares a component annotated FragmentScrop. It takes OrderDetailModule for the view and
 * AppComponent for shared dependencies, and exposes one method that injects an
 * OrderDetailFragment.
 */
package com.syrelio.driver.module.order.detail.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.detail.OrderDetailFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderDetailModule.class, dependencies = AppComponent.class)
public interface OrderDetailComponent {
    void inject(OrderDetailFragment orderDetailFragment);
}
