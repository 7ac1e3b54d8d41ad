/*
 * Supplies HomePresenter instances for Dagger. get() draws a view, an order repository, a user
 * repository and an AMapManager from their providers, passes them to the constructor, and then
 * runs the members injector on the new presenter. Each get() call builds a new presenter, and any
 * scoping is left to whatever wraps this factory. create is a static shorthand for the
 * constructor.
 */
package com.syrelio.driver.module.main.home;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
  private final MembersInjector<HomePresenter> membersInjector;

  private final Provider<HomeContract.View> viewProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  public HomePresenter_Factory(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and fails later, in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  @Override
  public HomePresenter get() {
    // Constructor injection happens first and member injection second, on the finished object.
    // Injected fields are therefore not yet set while the constructor runs.
    return MembersInjectors.injectMembers(
        membersInjector,
        new HomePresenter(
            viewProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            aMapManagerProvider.get()));
  }

  public static Factory<HomePresenter> create(
      MembersInjector<HomePresenter> membersInjector,
      Provider<HomeContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new HomePresenter_Factory(
        membersInjector,
        viewProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        aMapManagerProvider);
  }
}
