/*
 * Builds assessment statistics presenters from a repository provider and a view provider, then
 * passes each new presenter through a members injector before returning it.
 */
package com.syrelio.driver.module.main.mine.statistical;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AssessmentStatisticalPresenter_Factory
    implements Factory<AssessmentStatisticalPresenter> {
  private final MembersInjector<AssessmentStatisticalPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AssessmentStatisticalContract.View> viewProvider;

  /**
   * These asserts reject null arguments only when assertions are enabled; otherwise a null
   * provider fails later, in get.
   */
  public AssessmentStatisticalPresenter_Factory(
      MembersInjector<AssessmentStatisticalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AssessmentStatisticalContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public AssessmentStatisticalPresenter get() {
    // Each get pulls fresh values from both providers and constructs a new presenter, so this
    // factory never reuses an instance; the members injector runs on that presenter, and the same
    // object is returned.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AssessmentStatisticalPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<AssessmentStatisticalPresenter> create(
      MembersInjector<AssessmentStatisticalPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AssessmentStatisticalContract.View> viewProvider) {
    return new AssessmentStatisticalPresenter_Factory(
        membersInjector, userRepositoryProvider, viewProvider);
  }
}
