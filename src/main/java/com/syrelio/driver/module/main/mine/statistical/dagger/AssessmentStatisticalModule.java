/*
 * Dagger module that keeps the view passed to its constructor and hands that same instance back
 * whenever a component asks for AssessmentStatisticalContract.View.
 */
package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalContract;

import dagger.Module;
import dagger.Provides;

@Module
public class AssessmentStatisticalModule {

    private AssessmentStatisticalContract.View view;

    public AssessmentStatisticalModule(AssessmentStatisticalContract.View view) {
        this.view = view;
    }

    @Provides
    AssessmentStatisticalContract.View provideView(){
        return view;
    }
}
