/*
 * Declares the price-detail injector: depends on AppComponent and PriceDetailModule, and fills a
 * PriceDetailActivity through inject; DaggerPriceDetailComponent implements it.
 */
package com.syrelio.driver.module.order.price.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.order.price.PriceDetailActivity;

import dagger.Component;

@FragmentScrop
@Component(dependencies = AppComponent.class, modules = PriceDetailModule.class)
public interface PriceDetailComponent {

    void inject(PriceDetailActivity activity);
}
