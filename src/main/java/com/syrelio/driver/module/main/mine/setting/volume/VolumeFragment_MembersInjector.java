/*
 * Injects a VolumePresenter into a VolumeFragment's presenter field from a provider, throwing a
 * NullPointerException with a message for a null fragment. The static injectPresenter does the
 * same assignment directly, and each call takes a fresh value from the provider.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VolumeFragment_MembersInjector implements MembersInjector<VolumeFragment> {
  private final Provider<VolumePresenter> presenterProvider;

  public VolumeFragment_MembersInjector(Provider<VolumePresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(VolumeFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<VolumeFragment> create(Provider<VolumePresenter> presenterProvider) {
    return new VolumeFragment_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      VolumeFragment instance, Provider<VolumePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
