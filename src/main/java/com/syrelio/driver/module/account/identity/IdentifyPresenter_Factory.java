/*
 * Builds a new IdentifyPresenter on every get. It pulls the repository and the view from their
 * providers, passes them to the constructor, then runs the members injector on the new instance
 * before returning it.
 */
package com.syrelio.driver.module.account.identity;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class IdentifyPresenter_Factory implements Factory<IdentifyPresenter> {
  private final MembersInjector<IdentifyPresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<IdentifyContract.View> viewProvider;

  public IdentifyPresenter_Factory(
      MembersInjector<IdentifyPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifyContract.View> viewProvider) {  
    // These asserts fire only when the JVM runs with assertions enabled; otherwise null providers
    // show up later, in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public IdentifyPresenter get() {  
    // Provider order matters here: the constructor takes the repository first and the view second.
    return MembersInjectors.injectMembers(
        membersInjector, new IdentifyPresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<IdentifyPresenter> create(
      MembersInjector<IdentifyPresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<IdentifyContract.View> viewProvider) {  
    return new IdentifyPresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
