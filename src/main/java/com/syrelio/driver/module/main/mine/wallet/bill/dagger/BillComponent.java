/*
 * Declares the bill screen's injector; building it requires both a BillModule and an AppComponent,
 * and inject fills BillFragment's fields.
 */
package com.syrelio.driver.module.main.mine.wallet.bill.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.bill.BillFragment;

import dagger.Component;

/**
 * The parent AppComponent supplies the user repository; the module supplies the fragment's view.
 */
@FragmentScrop
@Component(modules = BillModule.class, dependencies = AppComponent.class)
public interface BillComponent {

    void inject(BillFragment fragment);
}
