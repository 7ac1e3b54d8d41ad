/*
 * Declares the help center component, which needs HelpCenterModule and an AppComponent; its inject
 * method fills a HelpCenterFragment's injected fields.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.help.HelpCenterFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = HelpCenterModule.class, dependencies = AppComponent.class)
public interface HelpCenterComponent {
    void inject(HelpCenterFragment fragment);
}
