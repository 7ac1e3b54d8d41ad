/*
 * Declares the fragment-scoped Dagger component that uses AppComponent's bindings plus
 * AssessmentStatisticalModule and fills the injected fields of AssessmentStatisticalFragment
 * through inject.
 */
package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.cynemex.annotation.FragmentScrop;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalFragment;

import dagger.Component;

@FragmentScrop
@Component(modules = AssessmentStatisticalModule.class,dependencies = AppComponent.class)
public interface AssessmentStatisticalComponent {

    void inject(AssessmentStatisticalFragment assessmentStatisticalFragment);
}
