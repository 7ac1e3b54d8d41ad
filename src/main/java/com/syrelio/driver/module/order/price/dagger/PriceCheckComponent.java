/*
 * Declares the price-check injector: depends on AppComponent and PriceCheckModule, and fills a
 * PriceCheckActivity through inject; DaggerPriceCheckComponent implements it.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceCheckActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = PriceCheckModule.class)
public interface PriceCheckComponent {

    void inject(PriceCheckActivity activity);
}
