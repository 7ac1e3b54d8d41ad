/*
 * Builds a DriverInfoPresenter on each get: it pulls a view and a user repository from their
 * providers, calls the constructor, then runs the supplied members injector over the new instance.
 * Each get yields a separate presenter, so any reuse has to come from whatever wraps this factory.
 */
package com.syrelio.driver.module.account.info;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DriverInfoPresenter_Factory implements Factory<DriverInfoPresenter> {
  private final MembersInjector<DriverInfoPresenter> injector;

  private final Provider<DriverInfoContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public DriverInfoPresenter_Factory(
      MembersInjector<DriverInfoPresenter> injector,
      Provider<DriverInfoContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null argument is stored
    // and surfaces on the first get.
    assert injector != null;
    this.injector = injector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public DriverInfoPresenter get() {  
    // Java evaluates arguments left to right, so the view provider is called before the repository
    // provider; injectMembers returns the same instance after injecting it.
    return MembersInjectors.injectMembers(
        injector, new DriverInfoPresenter(viewProvider.get(), userRepositoryProvider.get()));
  }

  public static Factory<DriverInfoPresenter> create(
      MembersInjector<DriverInfoPresenter> injector,
      Provider<DriverInfoContract.View> viewProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new DriverInfoPresenter_Factory(injector, viewProvider, userRepositoryProvider);
  }
}
