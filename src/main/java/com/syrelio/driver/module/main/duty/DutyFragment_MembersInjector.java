/*
 * Supplies the duty fragment's presenter and SP fields from two providers. Each field gets a fresh
 * provider.get() result whenever the fragment is injected, whether through injectMembers or the
 * per-field static methods.
 */
package com.syrelio.driver.module.main.duty;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DutyFragment_MembersInjector implements MembersInjector<DutyFragment> {
  private final Provider<DutyPresenter> presenterProvider;

  private final Provider<SP> spProvider;

  public DutyFragment_MembersInjector(
      Provider<DutyPresenter> presenterProvider, Provider<SP> spProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  public static MembersInjector<DutyFragment> create(
      Provider<DutyPresenter> presenterProvider, Provider<SP> spProvider) {
    return new DutyFragment_MembersInjector(presenterProvider, spProvider);
  }

  @Override
  public void injectMembers(DutyFragment instance) {
    // A null fragment fails here with an explicit message rather than on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.sp = spProvider.get();
  }

  /**
   * Sets only the presenter field, leaving sp as it was.
   */
  public static void injectPresenter(
      DutyFragment instance, Provider<DutyPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectSp(DutyFragment instance, Provider<SP> spProvider) {
    instance.sp = spProvider.get();
  }
}
