/*
 * Builds EvaluationPresenter instances for Dagger from a repository provider and a view provider,
 * then passes each new presenter through a members injector for any field injection. The component
 * obtains it through create and asks get for a presenter each time one is needed.
 */
package com.syrelio.driver.module.main.mine.evaluation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class EvaluationPresenter_Factory implements Factory<EvaluationPresenter> {
  /**
   * Runs on every presenter that get constructs; DaggerEvaluationComponent passes a no-op injector
   * here, so nothing further happens.
   */
  private final MembersInjector<EvaluationPresenter> membersInjector;

  private final javax.inject.Provider<com.syrelio.driver.data.user.UserRepository> userRepositoryProvider;

  private final javax.inject.Provider<EvaluationContract.View> viewProvider;

  public EvaluationPresenter_Factory(
      MembersInjector<EvaluationPresenter> membersInjector,
      javax.inject.Provider<com.syrelio.driver.data.user.UserRepository> userRepositoryProvider,
      javax.inject.Provider<EvaluationContract.View> viewProvider) {
    // These asserts only fire when Java assertions are enabled; without them a null provider is
    // stored and fails later, inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public EvaluationPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new EvaluationPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<EvaluationPresenter> create(
      MembersInjector<EvaluationPresenter> membersInjector,
      javax.inject.Provider<com.syrelio.driver.data.user.UserRepository> userRepositoryProvider,
      javax.inject.Provider<EvaluationContract.View> viewProvider) {
    return new EvaluationPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
