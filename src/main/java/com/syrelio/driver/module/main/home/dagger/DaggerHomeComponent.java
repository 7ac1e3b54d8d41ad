/*
 * Wires a HomeFragment's dependencies. The Builder collects a HomeModule and an AppComponent,
 * build() checks that both are set, and initialize() turns them into providers for the contract
 * view and for the order, user and map repositories. Those four providers feed the HomePresenter
 * factory, and its provider feeds the fragment's members injector, so inject() fills the
 * fragment's presenter field on demand. No provider here caches, so every get() goes back to the
 * module or the AppComponent.
 */
package com.syrelio.driver.module.main.home.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.home.HomeContract;
import com.syrelio.driver.module.main.home.HomeFragment;
import com.syrelio.driver.module.main.home.HomeFragment_MembersInjector;
import com.syrelio.driver.module.main.home.HomePresenter;
import com.syrelio.driver.module.main.home.HomePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerHomeComponent implements HomeComponent
{
    /**
     * Each provider is assigned once in initialize() and only read afterwards; none is wrapped for
     * caching.
     */
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private Provider<HomeContract.View> provideHomeContractViewProvider;
    private Provider<OrderRepository> getOrderRepositoryProvider;
    private Provider<AMapManager> getAMapManagerProvider;

    /**
     * Reachable only through Builder.build(), which has already rejected a missing module or app
     * component.
     */
    private DaggerHomeComponent(Builder builder)
    {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder()
    {
        return new Builder();
    }

    private void initialize(final Builder builder)
    {
        // Must be created before homePresenterProvider below, because HomePresenter_Factory.create
        // receives these provider fields by value; assigning one later would leave the factory
        // holding null.
        this.provideHomeContractViewProvider = HomeModule_ProvideHomeContractViewFactory.create(builder.homeModule);
        // Asks the app component on every get() rather than once, and turns a null repository into
        // a NullPointerException with the given message.
        this.getOrderRepositoryProvider = new Factory<OrderRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            public OrderRepository fetchOrderRepository()
            {
                return Preconditions.checkNotNull(
                        appComponent.getOrderRepository(),
                        "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public OrderRepository get()
            {
                return fetchOrderRepository();
            }
        };

        // userRepository 仓库
        this.userRepositoryProvider = new Factory<UserRepository>()
        {
            private final AppComponent appComponent = builder.appComponent;

            public UserRepository fetchUserRepository()
            {
                return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
            }

            public UserRepository get()
            {
                return fetchUserRepository();
            }
        };

        // Same pattern as the order repository factory: each get() asks the AppComponent for the
        // map manager and rejects a null result.
        this.getAMapManagerProvider = new Factory<AMapManager>() {
            private final AppComponent appComponent = builder.appComponent;

            public AMapManager fetchAMapManager() {
                return Preconditions
                        .checkNotNull(appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public AMapManager get() {
                return fetchAMapManager();
            }
        };

        // The first argument is a no-op members injector, so the presenter receives nothing beyond
        // the four providers passed to its factory.
        this.homePresenterProvider = HomePresenter_Factory
                .create(
                        MembersInjectors.noOp(),
                        provideHomeContractViewProvider,
                        getOrderRepositoryProvider,
                        userRepositoryProvider,
                        getAMapManagerProvider);
        
      // Built last because it needs the presenter provider; a presenter is requested from that
      // provider only when inject() runs.
      this.homeFragmentMembersInjector =
          HomeFragment_MembersInjector.create(homePresenterProvider);
    }

    @Override
    public void inject(HomeFragment fragment) {    
        // Sets the fragment's presenter field from homePresenterProvider, which in turn pulls the
        // view and the three repositories at that moment.
        homeFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder
    {
        private HomeModule homeModule;

        private AppComponent appComponent;

        private Builder() {}

        /**
         * Both dependencies are mandatory. For example, calling build() after only homeModule(...)
         * throws an IllegalStateException that names AppComponent's canonical class name.
         */
        public HomeComponent build()
        {
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder homeModule(HomeModule homeModule)
        {
            // Rejects null at once with a NullPointerException, so a null module can't reach
            // build().
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }

        public Builder appComponent(AppComponent appComponent)
        {
            // Same immediate null check as homeModule(), keeping the later build() check for the
            // case where the setter was never called.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
