/*
 * Builds OrderPopupPresenter instances for dependency injection. Each get call takes the view and
 * three repositories from their providers and constructs a new presenter. It then hands the
 * presenter to the members injector to fill any injected members. create is a static shortcut for
 * the constructor.
 */
package com.syrelio.driver.module.order.popup;

import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderPopupPresenter_Factory implements Factory<OrderPopupPresenter> {
  private final MembersInjector<OrderPopupPresenter> membersInjector;
  private final Provider<OrderPopupContract.View> viewProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<CarpoolRepository> carpoolRepositoryProvider;

  public OrderPopupPresenter_Factory(
      MembersInjector<OrderPopupPresenter> membersInjector,
      Provider<OrderPopupContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider fails
    // later, when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert carpoolRepositoryProvider != null;
    this.carpoolRepositoryProvider = carpoolRepositoryProvider;
  }

  @Override
  public OrderPopupPresenter get() {
    // A new presenter is built on every call, so any sharing of one instance has to come from
    // whatever holds this factory.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderPopupPresenter(
            viewProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            carpoolRepositoryProvider.get()));
  }

  public static Factory<OrderPopupPresenter> create(
      MembersInjector<OrderPopupPresenter> membersInjector,
      Provider<OrderPopupContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<CarpoolRepository> carpoolRepositoryProvider) {
    return new OrderPopupPresenter_Factory(
        membersInjector,
        viewProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        carpoolRepositoryProvider);
  }
}
