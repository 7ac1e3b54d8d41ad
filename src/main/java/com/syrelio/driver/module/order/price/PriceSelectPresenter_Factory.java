/*
 * Builds presenter instances for injection. Each get() asks every provider for its dependency,
 * constructs a new presenter with them in constructor order, and then passes it through the
 * members injector. Repeated calls therefore yield distinct presenters unless the caller keeps
 * one. The static create method only wraps the constructor.
 */
package com.syrelio.driver.module.order.price;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PriceSelectPresenter_Factory implements Factory<PriceSelectPresenter> {
  /**
   * Applied to each new presenter after construction to fill any injectable fields.
   */
  private final MembersInjector<PriceSelectPresenter> membersInjector;
  private final Provider<PriceSelectContract.View> viewProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<AMapManager> mapManagerProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;

  public PriceSelectPresenter_Factory(MembersInjector<PriceSelectPresenter> membersInjector,
      Provider<PriceSelectContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AMapManager> mapManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // as a NullPointerException on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public PriceSelectPresenter get() {  
    // The provider order must match the constructor's parameters: view, order repository, user
    // repository, map manager, config repository.
    return MembersInjectors.injectMembers(membersInjector, new PriceSelectPresenter(viewProvider.get(), orderRepositoryProvider.get(), userRepositoryProvider.get(), mapManagerProvider.get(), configRepositoryProvider.get()));
  }

  public static Factory<PriceSelectPresenter> create(MembersInjector<PriceSelectPresenter> membersInjector,
      Provider<PriceSelectContract.View> viewProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider, Provider<AMapManager> mapManagerProvider,
      Provider<ConfigRepository> configRepositoryProvider) {  
    return new PriceSelectPresenter_Factory(membersInjector, viewProvider, orderRepositoryProvider, userRepositoryProvider, mapManagerProvider, configRepositoryProvider);
  }
}
