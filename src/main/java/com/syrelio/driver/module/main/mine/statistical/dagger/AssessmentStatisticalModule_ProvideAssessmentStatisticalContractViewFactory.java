/*
 * Provider the statistical component uses for the contract view: each get call asks the module for
 * its stored view and rejects a null result with Dagger's standard message, so a module built with
 * a null view fails with NullPointerException at lookup time.
 */
package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory
    implements Factory<AssessmentStatisticalContract.View> {
  private static final boolean $assertionsOff;

  private final AssessmentStatisticalModule module;

  public AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory(
      AssessmentStatisticalModule module) {
    // The static block sets $assertionsOff to true, so this check never throws.
    if (!$assertionsOff && module == null) {
      throw new AssertionError();
    }
    this.module = module;
  }

  @Override
  public AssessmentStatisticalContract.View get() {
    return provideView();
  }

  public static Factory<AssessmentStatisticalContract.View> create(
      AssessmentStatisticalModule module) {
    return new AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory(module);
  }

  public AssessmentStatisticalContract.View provideView() {
    return Preconditions.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  static {
    $assertionsOff = true;
  }
}
