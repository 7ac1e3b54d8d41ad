/*
 * Wires the ongoing-order fragment to its presenter. The Builder collects an OrderOngoingModule
 * and an AppComponent, and the private constructor runs initialize, which turns each AppComponent
 * getter into a provider, combines them with the module's view provider into a factory for
 * AudioRecordOrderOngoingPresenter, and wraps that in the fragment's members injector. inject then
 * hands a fragment to that injector. None of the providers cache their results, so every injection
 * creates a new presenter and calls back into the AppComponent for each dependency.
 */
package com.syrelio.driver.module.order.ongoing.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.ongoing.AudioRecordOrderOngoingPresenter;
import com.syrelio.driver.module.order.ongoing.AudioRecordOrderOngoingPresenter_Factory;
import com.syrelio.driver.module.order.ongoing.AudioRecordOrderOngoingPresenter_MembersInjector;
import com.syrelio.driver.module.order.ongoing.OrderOngoingContract;
import com.syrelio.driver.module.order.ongoing.OrderOngoingFragment;
import com.syrelio.driver.module.order.ongoing.OrderOngoingFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderOngoingComponent implements OrderOngoingComponent {
  private MembersInjector<AudioRecordOrderOngoingPresenter>
      audioRecordOrderOngoingPresenterMembersInjector;
  private MembersInjector<OrderOngoingFragment> orderOngoingFragmentMembersInjector;
  private Provider<SP> getSPProvider;
  private Provider<OrderOngoingContract.View> provideViewProvider;
  private Provider<AMapManager> getAMapManagerProvider;
  private Provider<OrderRepository> getOrderRepositoryProvider;
  private Provider<UserRepository> getUserRepositoryProvider;
  private Provider<ConfigRepository> getConfigRepositoryProvider;
  private Provider<AudioRecordOrderOngoingPresenter> audioRecordOrderOngoingPresenterProvider;

  private DaggerOrderOngoingComponent(Builder builder) {  
      assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The assignments must stay in this order: the presenter members injector needs getSPProvider,
   * the presenter factory needs that injector plus the five dependency providers, and the fragment
   * injector needs the presenter factory; reordering would pass null providers into create.
   */
  private void initialize(final Builder builder) {  
    this.getSPProvider = new com_syrelio_driver_common_dagger_AppComponent_getSP(builder.appComponent);
    this.audioRecordOrderOngoingPresenterMembersInjector =
        AudioRecordOrderOngoingPresenter_MembersInjector.create(getSPProvider);
    // The module's view becomes the first presenter constructor argument, so the presenter
    // receives whatever View the module was built with.
    this.provideViewProvider = OrderOngoingModule_ProvideViewFactory.create(builder.module);
    this.getAMapManagerProvider =
        new com_syrelio_driver_common_dagger_AppComponent_getAMapManager(builder.appComponent);
    this.getOrderRepositoryProvider =
        new com_syrelio_driver_common_dagger_AppComponent_getOrderRepository(builder.appComponent);
    this.getUserRepositoryProvider =
        new com_syrelio_driver_common_dagger_AppComponent_getUserRepository(builder.appComponent);
    this.getConfigRepositoryProvider =
        new com_syrelio_driver_common_dagger_AppComponent_getConfigRepository(builder.appComponent);
    // Each get on this factory builds a new AudioRecordOrderOngoingPresenter and then injects its
    // sp field from getSPProvider.
    this.audioRecordOrderOngoingPresenterProvider =
        AudioRecordOrderOngoingPresenter_Factory.create(
            audioRecordOrderOngoingPresenterMembersInjector,
            provideViewProvider,
            getAMapManagerProvider,
            getOrderRepositoryProvider,
            getUserRepositoryProvider,
            getConfigRepositoryProvider);
    this.orderOngoingFragmentMembersInjector =
        OrderOngoingFragment_MembersInjector.create(audioRecordOrderOngoingPresenterProvider);
  }

  @Override
  public void inject(OrderOngoingFragment orderOngoingFragment) {  
    // Delegates to the injector assembled in initialize; each call sets the fragment's presenter
    // to a newly built instance.
    orderOngoingFragmentMembersInjector.injectMembers(orderOngoingFragment);
  }

  /**
   * Both setters reject null immediately, and build checks that neither was skipped, so a
   * component is never constructed with a missing dependency.
   */
  public static final class Builder {
    private OrderOngoingModule module;

    private AppComponent appComponent;

    private Builder() {  
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(OrderOngoingModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public OrderOngoingComponent build() {  
      // The module is checked before the AppComponent, so when both are missing the exception
      // names only the module.
      if (module == null) {
        throw new java.lang.IllegalStateException(OrderOngoingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new java.lang.IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOrderOngoingComponent(this);
    }
  }

  /**
   * Each of these adapters forwards get to one AppComponent getter and turns a null result into a
   * NullPointerException with a fixed message, so a missing dependency surfaces when a presenter
   * is built rather than later inside it.
   */
  private static final class com_syrelio_driver_common_dagger_AppComponent_getAMapManager
      implements Factory<AMapManager> {
    private final AppComponent appComponent;

    com_syrelio_driver_common_dagger_AppComponent_getAMapManager(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public AMapManager get() {  
      return Preconditions.checkNotNull(
          appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_syrelio_driver_common_dagger_AppComponent_getConfigRepository
      implements Factory<ConfigRepository> {
    private final AppComponent appComponent;

    com_syrelio_driver_common_dagger_AppComponent_getConfigRepository(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public ConfigRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.getConfigRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_syrelio_driver_common_dagger_AppComponent_getOrderRepository
      implements Factory<OrderRepository> {
    private final AppComponent appComponent;

    com_syrelio_driver_common_dagger_AppComponent_getOrderRepository(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public OrderRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.getOrderRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_syrelio_driver_common_dagger_AppComponent_getSP implements Factory<SP> {
    private final AppComponent appComponent;

    com_syrelio_driver_common_dagger_AppComponent_getSP(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public SP get() {  
      return Preconditions.checkNotNull(
          appComponent.getSP(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class com_syrelio_driver_common_dagger_AppComponent_getUserRepository
      implements Factory<UserRepository> {
    private final AppComponent appComponent;

    com_syrelio_driver_common_dagger_AppComponent_getUserRepository(AppComponent appComponent) {  
      this.appComponent = appComponent;
    }

    @Override
    public UserRepository get() {  
      return Preconditions.checkNotNull(
          appComponent.getUserRepository(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
