/*
 * Hands the wallet fragment passed at construction to the graph as MyWalletContract.View for the
 * presenter.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the wallet fragment as the presenter's view.
 */
@Module
public class MyWalletModule {
    private MyWalletContract.View view;

    public MyWalletModule(MyWalletContract.View view) {
        this.view = view;
    }

    @Provides
    MyWalletContract.View provideMyWalletContractView() {
        return view;
    }
}
