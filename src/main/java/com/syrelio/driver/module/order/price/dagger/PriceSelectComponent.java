/*
 * Declares the price-select injector: depends on AppComponent and PriceSelectModule, and fills a
 * PriceSelectActivity through inject; DaggerPriceSelectComponent implements it.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceSelectActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = PriceSelectModule.class)
public interface PriceSelectComponent {

    void inject(PriceSelectActivity activity);
}
