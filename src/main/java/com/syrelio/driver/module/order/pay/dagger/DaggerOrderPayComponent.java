/*
 * Wires the order payment screen's dependency graph. The Builder collects an OrderPayModule and an
 * AppComponent, build checks both, and initialize turns them into providers that feed
 * OrderPayPresenter_Factory. inject hands an OrderPayActivity to the members injector built on the
 * presenter provider. Repositories are read from the AppComponent on each request, while the view
 * comes from the module.
 */
package com.syrelio.driver.module.order.pay.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.module.order.pay.OrderPayActivity_MembersInjector;
import com.syrelio.driver.module.order.pay.OrderPayContract;
import com.syrelio.driver.module.order.pay.OrderPayPresenter;
import com.syrelio.driver.module.order.pay.OrderPayPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderPayComponent implements OrderPayComponent {
    private static final boolean assertionsDisabled;
    private MembersInjector<OrderPayActivity> orderPayActivityMembersInjector;
    private Provider<ConfigRepository> configRepositoryProvider;
    private Provider<OrderPayPresenter> orderPayPresenterProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<OrderPayContract.View> viewProvider;
    private Provider<UserRepository> userRepositoryProvider;

    public static final class Builder {
        private AppComponent appComponent;
        private OrderPayModule module;

        /**
         * checkNotNull rejects a null component here, so the appComponent check in build only
         * catches a setter that was never called.
         */
        public Builder appComponent(AppComponent component) {
            this.appComponent = Preconditions.checkNotNull(component);
            return this;
        }

        public OrderPayComponent build() {
            // The module is checked first, so when both are missing the message names
            // OrderPayModule.
            if (this.module == null) {
                throw new IllegalStateException(OrderPayModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent != null) {
                return new DaggerOrderPayComponent(this);
            } else {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
        }

        public Builder orderPayModule(OrderPayModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        private Builder() {
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    private DaggerOrderPayComponent(Builder builder) {
        // With assertionsDisabled always true this check never throws.
        if (!assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        initialize(builder);
    }

    private void initialize(final Builder builder) {
        this.viewProvider = OrderPayModule_ProvideViewFactory.create(builder.module);
        // Each anonymous factory keeps the builder's AppComponent and calls its getter on every
        // get, throwing if the getter returns null; nothing is cached here.
        this.orderRepositoryProvider = new Factory<OrderRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public OrderRepository get() {
                return Preconditions.checkNotNull(this.appComponent.getOrderRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.userRepositoryProvider = new Factory<UserRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public UserRepository get() {
                return Preconditions.checkNotNull(this.appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.configRepositoryProvider = new Factory<ConfigRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public ConfigRepository get() {
                return Preconditions.checkNotNull(this.appComponent.getConfigRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // noOp leaves the presenter as its constructor built it, and this provider is not wrapped
        // in any caching, so each get yields a new OrderPayPresenter.
        this.orderPayPresenterProvider = OrderPayPresenter_Factory.create(MembersInjectors.<OrderPayPresenter>noOp(), this.viewProvider, this.orderRepositoryProvider, this.userRepositoryProvider, this.configRepositoryProvider);
        // The activity injector is built on the presenter provider, so this line must come after
        // the one above.
        this.orderPayActivityMembersInjector = OrderPayActivity_MembersInjector.create(this.orderPayPresenterProvider);
    }

    @Override
    public void inject(OrderPayActivity activity) {
        // Fills the activity's injected fields from the providers set up in initialize, which the
        // constructor has already run.
        this.orderPayActivityMembersInjector.injectMembers(activity);
    }

    static {
        assertionsDisabled = true;
    }
}
