/*
 * Builds a PwdModifyPresenter on demand. Each get call pulls a view, a user repository and a map
 * manager from its providers. It constructs a new presenter and runs the members injector on it
 * before returning it. Nothing is cached, so two get calls yield two separate presenters. create
 * is a static shortcut to the constructor.
 */
package com.syrelio.driver.module.account.modify;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PwdModifyPresenter_Factory implements Factory<PwdModifyPresenter> {
  private final MembersInjector<PwdModifyPresenter> membersInjector;
  private final Provider<PwdModifyContract.View> viewProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AMapManager> mapManagerProvider;
  
  public PwdModifyPresenter_Factory(
      MembersInjector<PwdModifyPresenter> membersInjector, 
      Provider<PwdModifyContract.View> viewProvider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<AMapManager> mapManagerProvider) {  
    // These asserts fire only when Java assertions are enabled; otherwise a null provider surfaces
    // later as a NullPointerException in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
  }
  
  @Override
  public PwdModifyPresenter get() {  
    return MembersInjectors.injectMembers(
        membersInjector,
        new PwdModifyPresenter(
            viewProvider.get(), userRepositoryProvider.get(), mapManagerProvider.get()));
  }
  
  public static Factory<PwdModifyPresenter> create(
      MembersInjector<PwdModifyPresenter> membersInjector, 
      Provider<PwdModifyContract.View> viewProvider, 
      Provider<UserRepository> userRepositoryProvider, 
      Provider<AMapManager> mapManagerProvider) {  
    return new PwdModifyPresenter_Factory(
        membersInjector, viewProvider, userRepositoryProvider, mapManagerProvider);
  }
}
