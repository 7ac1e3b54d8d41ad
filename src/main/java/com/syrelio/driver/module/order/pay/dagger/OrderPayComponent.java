/*
 * Declares the Dagger component for the order payment screen, built from OrderPayModule plus
 * AppComponent, whose one method injects OrderPayActivity.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.pay.OrderPayActivity;

import dagger.Component;

@FragmentScrop
@Component(
        modules = OrderPayModule.class,
        dependencies = AppComponent.class
)
public interface OrderPayComponent {

    void inject(OrderPayActivity activity);

}
