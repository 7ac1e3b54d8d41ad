/*
 * Declares the wallet screen's injector; building it needs a MyWalletModule and an AppComponent,
 * and inject fills MyWalletFragment's fields.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.MyWalletFragment;

import dagger.Component;

/**
 * Wallet screen component; the user and config repositories come from AppComponent.
 */
@FragmentScrop
@Component(modules = MyWalletModule.class, dependencies = AppComponent.class)
public interface MyWalletComponent {

    void inject(MyWalletFragment fragment);
}
