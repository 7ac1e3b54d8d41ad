/*
 * Builds presenters of type OrderOngoingPresenter by pulling one value from each of five
 * providers, passing them to the presenter's constructor, and then handing the new object to a
 * members injector to fill its injected fields. The static create method and the public
 * constructor both yield an equivalent factory, and each call to get produces a fresh presenter.
 */
package com.syrelio.driver.module.order.ongoing;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class OrderOngoingPresenter_Factory
    implements Factory<OrderOngoingPresenter> {
  /**
   * Runs after construction, so any field it sets is only available once get has returned, not
   * inside the presenter's constructor.
   */
  private final MembersInjector<OrderOngoingPresenter> membersInjector;
  private final Provider<OrderOngoingContract.View> viewProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  public OrderOngoingPresenter_Factory(
      MembersInjector<OrderOngoingPresenter> membersInjector,
      Provider<OrderOngoingContract.View> viewProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // These null checks only run when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later with a NullPointerException inside get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public OrderOngoingPresenter get() {
    // Each provider is queried on every call, so nothing here caches values; whether the presenter
    // shares a repository or view with others depends entirely on what those providers return.
    return MembersInjectors.injectMembers(
        membersInjector,
        new OrderOngoingPresenter(
            viewProvider.get(),
            aMapManagerProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            configRepositoryProvider.get()));
  }

  /**
   * Returns the same object the constructor would build, typed as the Factory interface so callers
   * depend only on get.
   */
  public static Factory<OrderOngoingPresenter> create(
      MembersInjector<OrderOngoingPresenter> membersInjector,
      Provider<OrderOngoingContract.View> viewProvider,
      Provider<AMapManager> aMapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new OrderOngoingPresenter_Factory(
        membersInjector,
        viewProvider,
        aMapManagerProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        configRepositoryProvider);
  }
}
