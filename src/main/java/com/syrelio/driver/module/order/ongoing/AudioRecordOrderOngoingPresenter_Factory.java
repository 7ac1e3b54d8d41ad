/*
 * Creates AudioRecordOrderOngoingPresenter instances for injection. get takes the view, map
 * manager, order repository, user repository and config repository from the providers on every
 * call and builds a new presenter. It then runs the members injector on that presenter. create is
 * the static entry point used by whatever component wires this presenter.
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

public final class AudioRecordOrderOngoingPresenter_Factory implements Factory<AudioRecordOrderOngoingPresenter> {
  /**
   * Applied after construction, so any field it sets is still unset while the constructors of this
   * presenter and its superclass run.
   */
  private final MembersInjector<AudioRecordOrderOngoingPresenter> membersInjector;
  private final Provider<OrderOngoingContract.View> viewProvider;
  private final Provider<AMapManager> mapManagerProvider;
  private final Provider<OrderRepository> orderRepositoryProvider;
  private final Provider<UserRepository> userRepositoryProvider;
  private final Provider<ConfigRepository> configRepositoryProvider;

  public AudioRecordOrderOngoingPresenter_Factory(
      MembersInjector<AudioRecordOrderOngoingPresenter> membersInjector,
      Provider<OrderOngoingContract.View> viewProvider,
      Provider<AMapManager> mapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    // Checked only when Java assertions are enabled; otherwise a null provider surfaces as a
    // NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert mapManagerProvider != null;
    this.mapManagerProvider = mapManagerProvider;
    assert orderRepositoryProvider != null;
    this.orderRepositoryProvider = orderRepositoryProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert configRepositoryProvider != null;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public AudioRecordOrderOngoingPresenter get() {
    // Every call builds a separate presenter, with its own AudioFileManager and recorder, and no
    // instance is reused between calls.
    return MembersInjectors.injectMembers(
        membersInjector,
        new AudioRecordOrderOngoingPresenter(
            viewProvider.get(),
            mapManagerProvider.get(),
            orderRepositoryProvider.get(),
            userRepositoryProvider.get(),
            configRepositoryProvider.get()));
  }

  /**
   * Argument order matches the presenter constructor: view, map manager, order repository, user
   * repository, config repository.
   */
  public static Factory<AudioRecordOrderOngoingPresenter> create(
      MembersInjector<AudioRecordOrderOngoingPresenter> membersInjector,
      Provider<OrderOngoingContract.View> viewProvider,
      Provider<AMapManager> mapManagerProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<ConfigRepository> configRepositoryProvider) {
    return new AudioRecordOrderOngoingPresenter_Factory(
        membersInjector,
        viewProvider,
        mapManagerProvider,
        orderRepositoryProvider,
        userRepositoryProvider,
        configRepositoryProvider);
  }
}
