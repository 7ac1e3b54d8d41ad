/*
 * Adapts EvaluationModule's provider method to Dagger's Factory interface, so the component can
 * treat the view like any other provider and read it on demand.
 */
package com.syrelio.driver.module.main.mine.evaluation.dagger;

import com.syrelio.driver.module.main.mine.evaluation.EvaluationContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvaluationModule_ProvideEvaluationContractViewFactory
    implements Factory<EvaluationContract.View> {
  private final EvaluationModule module;

  public EvaluationModule_ProvideEvaluationContractViewFactory(EvaluationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public EvaluationContract.View get() {
    // Asks the module on each get. If the module was created with a null view, this throws
    // NullPointerException when injection runs, not when the module was built.
    return Preconditions.checkNotNull(
        module.provideEvaluationContractView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EvaluationContract.View> create(EvaluationModule module) {
    return new EvaluationModule_ProvideEvaluationContractViewFactory(module);
  }
}
