/*
 * Supplies the EvaluationContract.View the presenter needs, keeping whatever view was passed to
 * its constructor and returning that same object on every request.
 */
package com.syrelio.driver.module.main.mine.evaluation.dagger;

import com.syrelio.driver.module.main.mine.evaluation.EvaluationContract;

import dagger.Module;
import dagger.Provides;

@Module
public class EvaluationModule {
    private EvaluationContract.View view;

    public EvaluationModule(EvaluationContract.View view) {
        this.view = view;
    }

    @Provides
    EvaluationContract.View provideEvaluationContractView() {
        return view;
    }
}
