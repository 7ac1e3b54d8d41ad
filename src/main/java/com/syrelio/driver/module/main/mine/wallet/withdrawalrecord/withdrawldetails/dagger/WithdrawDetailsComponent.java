/*
 * Declares the injector for the withdrawal details fragment. It can only be built once an
 * AppComponent and a WithdrawDetailsModule are supplied, and objects bound to its scope live as
 * long as the component does.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsFragment;

import dagger.Component;

/**
 * The parent AppComponent supplies the user repository; the module supplies the fragment's view.
 */
@FragmentScrop
@Component(modules = WithdrawDetailsModule.class, dependencies = AppComponent.class)
public interface WithdrawDetailsComponent {

    /**
     * Fills the fragment's injected fields. The fragment must call this before it uses any of
     * them.
     */
    void inject(WithdrawDetailsFragment fragment);
}
