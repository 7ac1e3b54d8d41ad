/*
 * Copies a SettingPresenter from a provider into a fragment's presenter field on every
 * injectMembers call.
 */
package com.syrelio.driver.module.main.mine.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Puts a SettingPresenter into the fragment's presenter field, which therefore must not be
 * private.
 */
public final class SettingFragment_MembersInjector implements MembersInjector<SettingFragment> {
  /**
   * Asked once per injection, so whether two fragments share a presenter depends only on this
   * provider.
   */
  private final Provider<SettingPresenter> presenterProvider;

  public SettingFragment_MembersInjector(Provider<SettingPresenter> presenterProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider fails with
    // NullPointerException at the first injection.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SettingFragment> create(
      Provider<SettingPresenter> presenterProvider) {
    return new SettingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SettingFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Overwrites whatever presenter the fragment already held.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter, without the null check that injectMembers makes.
   */
  public static void injectPresenter(
      SettingFragment instance, Provider<SettingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
