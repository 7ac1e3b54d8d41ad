/*
 * Dagger component for the withdrawal screen. It draws on WithdrawalModule and the AppComponent
 * dependency and injects a WithdrawalFragment under the FragmentScrop annotation.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = WithdrawalModule.class, dependencies = AppComponent.class)
public interface WithdrawalComponent {
    void inject(WithdrawalFragment v);
}
