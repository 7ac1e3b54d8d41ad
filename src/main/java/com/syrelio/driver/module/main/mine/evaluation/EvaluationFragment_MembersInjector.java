/*
 * Fills EvaluationFragment's presenter field from a Provider; the component calls injectMembers,
 * which forwards to injectFields.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EvaluationFragment_MembersInjector implements MembersInjector<EvaluationFragment> {
  private final Provider<EvaluationPresenter> presenterProvider;
  
  public EvaluationFragment_MembersInjector(Provider<EvaluationPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }
  
  public static MembersInjector<EvaluationFragment> create(Provider<EvaluationPresenter> presenterProvider) {
    return new EvaluationFragment_MembersInjector(presenterProvider);
  }
  
  /**
   * Static variant with no null check on the fragment, so a null fragment fails with a
   * NullPointerException when the field is written.
   */
  public static void injectPresenter(EvaluationFragment fragment, Provider<EvaluationPresenter> presenterProvider) {
    fragment.presenter = presenterProvider.get();
  }
  
  public void injectFields(EvaluationFragment fragment) {
    // A null fragment is rejected with a message before the provider is asked for a presenter.
    if (fragment == null)
      throw new NullPointerException("Cannot inject members into a null reference"); 
    fragment.presenter = this.presenterProvider.get();
  }
  
  @Override
  public void injectMembers(EvaluationFragment fragment) {
    injectFields(fragment);
  }
}
