/*
 * Builds the object graph for the mine screen. A Builder takes an AppComponent and a MineModule.
 * initialize then chains providers: the module's view and four objects fetched from the
 * AppComponent feed the MinePresenter factory, and that factory feeds the MineFragment members
 * injector. Callers set both inputs, call build(), then call inject(fragment). All providers are
 * created once in initialize and kept in fields for the component's lifetime.
 */
package com.syrelio.driver.module.main.mine.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.MineContract;
import com.syrelio.driver.module.main.mine.MineFragment;
import com.syrelio.driver.module.main.mine.MineFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.MinePresenter;
import com.syrelio.driver.module.main.mine.MinePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMineComponent implements MineComponent {
  private Provider<MineContract.View> viewProvider;
  
  private Provider<UserRepository> userRepositoryProvider;
  
  private Provider<ConfigRepository> configRepositoryProvider;
  
  private Provider<OrderRepository> orderRepositoryProvider;
  
  private Provider<AMapManager> aMapManagerProvider;
  
  private Provider<MinePresenter> minePresenterProvider;
  
  private MembersInjector<MineFragment> mineFragmentMembersInjector;
  
  /**
   * Reached only through Builder.build(), which has already rejected a missing module or app
   * component; the assert is checked only when JVM assertions are enabled.
   */
  private DaggerMineComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {
    return new Builder();
  }
  
  /**
   * Order matters here. The view and the four AppComponent-backed providers must exist before
   * MinePresenter_Factory captures them, and the presenter provider must exist before the fragment
   * injector captures it; otherwise they would be handed null fields.
   */
  private void initialize(final Builder builder) {
    this.viewProvider = MineModule_ProvideMineContractViewFactory.create(builder.mineModule);
    // Each of the four anonymous factories captures the builder's AppComponent and calls its
    // getter on every get(), so nothing is cached here; a null returned by the getter becomes a
    // NullPointerException carrying the message below.
    this.userRepositoryProvider = new Factory<UserRepository>() {
        private final AppComponent appComponent = builder.appComponent;
        
        public UserRepository userRepository() {
          return Preconditions.checkNotNull(appComponent.getUserRepository(),
              "Cannot return null from a non-@Nullable component method");
        }
        
        @Override
        public UserRepository get() {
          return userRepository();
        }
      };
    this.configRepositoryProvider = new Factory<ConfigRepository>() {
        private final AppComponent appComponent = builder.appComponent;
        
        public ConfigRepository configRepository() {
          return Preconditions.checkNotNull(appComponent.getConfigRepository(),
              "Cannot return null from a non-@Nullable component method");
        }
        
        @Override
        public ConfigRepository get() {
          return configRepository();
        }
      };
    this.orderRepositoryProvider = new Factory<OrderRepository>() {
        private final AppComponent appComponent = builder.appComponent;
        
        public OrderRepository orderRepository() {
          return Preconditions.checkNotNull(appComponent.getOrderRepository(),
              "Cannot return null from a non-@Nullable component method");
        }
        
        @Override
        public OrderRepository get() {
          return orderRepository();
        }
      };
    this.aMapManagerProvider = new Factory<AMapManager>() {
        private final AppComponent appComponent = builder.appComponent;
        
        public AMapManager aMapManager() {
          return Preconditions.checkNotNull(appComponent.getAMapManager(),
              "Cannot return null from a non-@Nullable component method");
        }
        
        @Override
        public AMapManager get() {
          return aMapManager();
        }
      };
    // Arguments go in the order view, user, config, order, map, and MembersInjectors.noOp() means
    // no field injection runs on the presenter after construction.
    this.minePresenterProvider = MinePresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.userRepositoryProvider, this.configRepositoryProvider, this.orderRepositoryProvider, this.aMapManagerProvider);
    this.mineFragmentMembersInjector = MineFragment_MembersInjector.create(this.minePresenterProvider);
  }
  
  @Override
  public void inject(MineFragment fragment) {
    this.mineFragmentMembersInjector.injectMembers(fragment);
  }
  
  public static final class Builder {
    private AppComponent appComponent;
    
    private MineModule mineModule;
    
    private Builder() {}
    
    /**
     * The module is checked before the app component, so when both are missing the exception names
     * MineModule.
     */
    public MineComponent build() {
      if (this.mineModule == null)
        throw new IllegalStateException(MineModule.class.getCanonicalName() + " must be set"); 
      if (this.appComponent == null)
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set"); 
      return new DaggerMineComponent(this);
    }
    
    /**
     * Each setter rejects null at once with a NullPointerException and returns this for chaining,
     * so a null never reaches build()'s missing-value checks.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }
  }
}
