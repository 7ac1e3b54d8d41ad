/*
 * Declares the fragment-scoped Dagger component that takes the view from WithdrawaleRecordModule
 * and the repository from AppComponent, and whose only method injects the record fragment.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = WithdrawaleRecordModule.class, dependencies = AppComponent.class)
public interface WithdrawaleRecordComponent {

    void inject(WithdrawaleRecordFragment fragment);
}
