/*
 * Writes the activity's package-private presenter field. Each injectMembers call takes
 * presenterProvider.get() again, so two injections share a presenter only if the provider hands
 * back the same one.
 */
package com.syrelio.driver.module.order.address;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field from the provider, after Android has created the activity.
 */
public final class ChangeAddrActivity_MembersInjector implements MembersInjector<ChangeAddrActivity> {
  private final Provider<ChangeAddrPresenter> presenterProvider;

  public ChangeAddrActivity_MembersInjector(Provider<ChangeAddrPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(ChangeAddrActivity instance) {
    // A null activity is reported here with a message, not later at the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<ChangeAddrActivity> create(
      Provider<ChangeAddrPresenter> presenterProvider) {
    return new ChangeAddrActivity_MembersInjector(presenterProvider);
  }

  /**
   * Same field write as injectMembers but without the null check; a null instance throws at the
   * assignment.
   */
  public static void injectPresenter(
      ChangeAddrActivity instance, Provider<ChangeAddrPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
