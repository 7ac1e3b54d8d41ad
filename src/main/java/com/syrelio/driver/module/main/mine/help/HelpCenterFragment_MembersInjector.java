/*
 * Assigns HelpCenterFragment's injected fields from two providers, writing the package-visible
 * presenter and preferences fields directly. The component calls injectMembers once per fragment,
 * and the static helpers each set a single field.
 */
package com.syrelio.driver.module.main.mine.help;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

public final class HelpCenterFragment_MembersInjector implements MembersInjector<HelpCenterFragment> {
  private final javax.inject.Provider<HelpCenterPresenter> presenterProvider;

  private final javax.inject.Provider<SP> spProvider;

  public HelpCenterFragment_MembersInjector(
      javax.inject.Provider<HelpCenterPresenter> presenterProvider,
      javax.inject.Provider<SP> spProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  public static MembersInjector<HelpCenterFragment> create(
      javax.inject.Provider<HelpCenterPresenter> presenterProvider,
      javax.inject.Provider<SP> spProvider) {
    return new HelpCenterFragment_MembersInjector(presenterProvider, spProvider);
  }

  @Override
  public void injectMembers(HelpCenterFragment instance) {
    // A null fragment is rejected explicitly, since the field writes below would otherwise fail
    // with a less clear error.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each provider is asked once per injection, so the fragment receives whatever instance that
    // provider returns at that moment.
    instance.presenter = presenterProvider.get();
    instance.preferences = spProvider.get();
  }

  /**
   * Sets only the presenter and leaves preferences untouched.
   */
  public static void injectPresenter(
      HelpCenterFragment instance, javax.inject.Provider<HelpCenterPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSp(HelpCenterFragment instance, javax.inject.Provider<SP> spProvider) {
    instance.preferences = spProvider.get();
  }
}
