/*
 * Builds a new FeedbackPresenter on each get call from the UserRepository and View its providers
 * return, then runs the members injector over it before returning it. create is the static entry
 * point used when wiring a component. The constructor's null checks are asserts, so they only take
 * effect when assertions are enabled.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class FeedbackPresenter_Factory implements Factory<FeedbackPresenter> {
  private final MembersInjector<FeedbackPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<FeedbackContract.View> viewProvider;

  public FeedbackPresenter_Factory(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackContract.View> viewProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public FeedbackPresenter get() {
    // The constructor runs first, so both of the presenter's constructor fields are set before the
    // members injector sees it.
    return MembersInjectors.injectMembers(
        membersInjector, new FeedbackPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<FeedbackPresenter> create(
      MembersInjector<FeedbackPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<FeedbackContract.View> viewProvider) {
    return new FeedbackPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
