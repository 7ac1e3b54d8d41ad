/*
 * Declares the order list injection component, combining OrderListModule with the repositories
 * exposed by AppComponent, and injecting into OrderListFragment.
 */
package com.syrelio.driver.module.order.list.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.list.OrderListFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = OrderListModule.class, dependencies = AppComponent.class)
public interface OrdreListComponent {
    void inject(OrderListFragment fragment);
}
