/*
 * Declares the price-input injector: depends on AppComponent and PriceInputModule, and fills a
 * PriceInputActivity through inject; DaggerPriceInputComponent implements it.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceInputActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = PriceInputModule.class)
public interface PriceInputComponent {

    void inject(PriceInputActivity activity);
}
