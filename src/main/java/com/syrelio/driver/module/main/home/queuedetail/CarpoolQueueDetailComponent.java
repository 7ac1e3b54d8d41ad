/*
 * Dagger component that builds the fragment's graph from CarpoolQueueDetailModule plus the
 * bindings AppComponent exposes, and fills the fragment's @Inject fields.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;

import dagger.Component;

@FragmentScrop
@Component(modules = CarpoolQueueDetailModule.class, dependencies = AppComponent.class)
public interface CarpoolQueueDetailComponent {
    void inject(CarpoolQueueDetailFragment carpoolQueueDetailFragment);
}
