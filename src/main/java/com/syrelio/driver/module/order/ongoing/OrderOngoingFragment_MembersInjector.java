/*
 * Fills OrderOngoingFragment.presenter from a Provider: create wraps the provider, and
 * injectMembers assigns the provider's result, reached from onAttach through the component's
 * inject before the presenter is used.
 */
package com.syrelio.driver.module.order.ongoing;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderOngoingFragment_MembersInjector implements MembersInjector<OrderOngoingFragment> {
  private final Provider<AudioRecordOrderOngoingPresenter> presenterProvider;

  public OrderOngoingFragment_MembersInjector(Provider<AudioRecordOrderOngoingPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<OrderOngoingFragment> create(Provider<AudioRecordOrderOngoingPresenter> presenterProvider) {
      return new OrderOngoingFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(OrderOngoingFragment instance) {
    // A null fragment fails with NullPointerException; injectPresenter below skips this check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(OrderOngoingFragment instance, Provider<AudioRecordOrderOngoingPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
