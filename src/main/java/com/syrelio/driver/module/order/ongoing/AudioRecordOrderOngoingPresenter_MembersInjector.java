/*
 * Sets the presenter's sp field from its provider once the presenter exists. injectMembers rejects
 * a null instance with NullPointerException and calls the provider once per injection.
 */
package com.syrelio.driver.module.order.ongoing;

import com.cynemex.utils.SP;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AudioRecordOrderOngoingPresenter_MembersInjector implements MembersInjector<AudioRecordOrderOngoingPresenter> {
  private final Provider<SP> spProvider;

  public AudioRecordOrderOngoingPresenter_MembersInjector(Provider<SP> spProvider) {
    assert spProvider != null;
    this.spProvider = spProvider;
  }

  @Override
  public void injectMembers(AudioRecordOrderOngoingPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // sp must be visible to this package, because the assignment is direct and not made through a
    // setter.
    instance.sp = spProvider.get();
  }

  public static MembersInjector<AudioRecordOrderOngoingPresenter> create(Provider<SP> spProvider) {
    return new AudioRecordOrderOngoingPresenter_MembersInjector(spProvider);
  }
}
