/*
 * Sets a FeedbackFragment's presenter field from a Provider. injectMembers takes a value from the
 * provider on each call and throws NullPointerException for a null fragment. The static
 * injectPresenter does the same assignment without that check. Both write the field directly, so
 * it must stay non-private and in this package.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedbackFragment_MembersInjector implements MembersInjector<FeedbackFragment> {
  private final Provider<FeedbackPresenter> presenterProvider;

  public FeedbackFragment_MembersInjector(Provider<FeedbackPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FeedbackFragment> create(
      Provider<FeedbackPresenter> presenterProvider) {
    return new FeedbackFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(FeedbackFragment instance,
      Provider<FeedbackPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
