/*
 * Creates MinePresenter instances for dependency injection. It holds one provider per constructor
 * argument and a members injector. Each get() pulls a value from every provider, builds a new
 * presenter from them, then runs the members injector on it before returning it. The static create
 * method is the entry point that wires the providers in.
 */
package com.syrelio.driver.module.main.mine;

import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * No instance is cached here, so each get() yields a separate presenter unless a caller scopes it.
 */
public final class MinePresenter_Factory implements Factory<MinePresenter> {
  private final MembersInjector<MinePresenter> membersInjector;

  private final Provider<MineContract.View> viewProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<ConfigRepository> configRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<AMapManager> aMapManagerProvider;

  /**
   * Provider order matches the MinePresenter constructor parameters: view, user, config, order and
   * map manager.
   */
  public MinePresenter_Factory(MembersInjector<MinePresenter> membersInjector,
      Provider<MineContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider surfaces
    // later, when get() dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert aMapManagerProvider != null;
    this.aMapManagerProvider = aMapManagerProvider;
  }

  /**
   * Calls each of the five providers exactly once per invocation, so whatever they return at that
   * moment is what the new presenter receives.
   */
  @Override
  public MinePresenter get() {
    // injectMembers applies the members injector to the new instance and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        membersInjector,
        new MinePresenter(
            viewProvider.get(),
            userRepositoryProvider.get(),
            configRepositoryProvider.get(),
            orderRepositoryProvider.get(),
            aMapManagerProvider.get()));
  }

  /**
   * Convenience constructor wrapper taking the same arguments in the same order, returned as the
   * Factory interface type.
   */
  public static Factory<MinePresenter> create(MembersInjector<MinePresenter> membersInjector,
      Provider<MineContract.View> viewProvider, Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<AMapManager> aMapManagerProvider) {
    return new MinePresenter_Factory(membersInjector, viewProvider, userRepositoryProvider,
        configRepositoryProvider, orderRepositoryProvider, aMapManagerProvider);
  }
}
