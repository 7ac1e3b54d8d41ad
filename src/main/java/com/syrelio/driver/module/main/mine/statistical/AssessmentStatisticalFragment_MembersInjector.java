/*
 * Fills an assessment statistics fragment's presenter field from a provider, either through
 * injectMembers or through the static injectPresenter helper.
 */
package com.syrelio.driver.module.main.mine.statistical;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssessmentStatisticalFragment_MembersInjector
    implements MembersInjector<AssessmentStatisticalFragment> {
  private final Provider<AssessmentStatisticalPresenter> presenterProvider;

  public AssessmentStatisticalFragment_MembersInjector(
      Provider<AssessmentStatisticalPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AssessmentStatisticalFragment instance) {
    // A null fragment is rejected with NullPointerException before any provider call.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so two injections may receive different presenters,
    // depending on how the provider behaves.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<AssessmentStatisticalFragment> create(
      Provider<AssessmentStatisticalPresenter> presenterProvider) {
    return new AssessmentStatisticalFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      AssessmentStatisticalFragment instance,
      Provider<AssessmentStatisticalPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
