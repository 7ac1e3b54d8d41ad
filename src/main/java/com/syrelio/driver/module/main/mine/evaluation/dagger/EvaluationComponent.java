/*
 * Declares the evaluation screen's Dagger component, which draws bindings from EvaluationModule
 * and from the AppComponent it depends on, and injects an EvaluationFragment.
 */
package com.syrelio.driver.module.main.mine.evaluation.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = {EvaluationModule.class}, dependencies = {AppComponent.class})
public interface EvaluationComponent {
    void inject(EvaluationFragment fragment);
}
