/*
 * Creates a VolumePresenter on every get, passing it a user repository and a view drawn from two
 * providers. It then runs the supplied members injector on the new object and returns the
 * injector's result. create is a static shortcut to the constructor.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VolumePresenter_Factory implements Factory<VolumePresenter> {
  private final MembersInjector<VolumePresenter> membersInjector;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<VolumeContract.View> viewProvider;

  public VolumePresenter_Factory(
      MembersInjector<VolumePresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VolumeContract.View> viewProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // kept and fails later in get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public VolumePresenter get() {
    // The repository is pulled before the view, matching the VolumePresenter constructor's
    // parameter order.
    return MembersInjectors.injectMembers(
        membersInjector, new VolumePresenter(userRepositoryProvider.get(), viewProvider.get()));
  }

  public static Factory<VolumePresenter> create(
      MembersInjector<VolumePresenter> membersInjector,
      Provider<UserRepository> userRepositoryProvider,
      Provider<VolumeContract.View> viewProvider) {
    return new VolumePresenter_Factory(membersInjector, userRepositoryProvider, viewProvider);
  }
}
