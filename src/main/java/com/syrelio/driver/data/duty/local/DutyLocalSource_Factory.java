/*
 * Dagger factory that makes a new DutyLocalSource from the SP its provider returns on each get
 * call. create only wraps the provider.
 */
package com.syrelio.driver.data.duty.local;

import com.cynemex.utils.SP;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DutyLocalSource_Factory implements Factory<DutyLocalSource> {
  private final Provider<SP> spProvider;

  public DutyLocalSource_Factory(Provider<SP> spProvider) {
    this.spProvider = spProvider;
  }

  @Override
  public DutyLocalSource get() {
    return new DutyLocalSource(spProvider.get());
  }

  public static Factory<DutyLocalSource> create(Provider<SP> spProvider) {
    return new DutyLocalSource_Factory(spProvider);
  }
}
