/*
 * Builds the object graph that gives an order popup fragment its presenter. A Builder collects a
 * module holding the view and an AppComponent that owns the repositories. build then creates the
 * component. Its initialize wires providers in dependency order: the view, then the order, user
 * and carpool repositories, then the presenter factory that takes all four, and last the fragment
 * injector over that presenter. inject hands a fragment to that injector, which assigns its
 * presenter.
 */
package com.syrelio.driver.module.order.popup.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.popup.OrderPopupContract;
import com.syrelio.driver.module.order.popup.OrderPopupFragment;
import com.syrelio.driver.module.order.popup.OrderPopupFragment_MembersInjector;
import com.syrelio.driver.module.order.popup.OrderPopupPresenter;
import com.syrelio.driver.module.order.popup.OrderPopupPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerOrderPopupComponent implements OrderPopupComponent {
    /**
     * Fixed at true in the static block, so the constructor's null guard short-circuits and
     * initialize runs without checking the builder.
     */
    private static final boolean assertionsDisabled;
    private Provider<CarpoolRepository> carpoolRepositoryProvider;
    private MembersInjector<OrderPopupFragment> fragmentMembersInjector;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<OrderRepository> orderRepositoryProvider;
    private Provider<OrderPopupPresenter> presenterProvider;
    private Provider<OrderPopupContract.View> viewProvider;

    static {
        assertionsDisabled = true;
    }

    private DaggerOrderPopupComponent(Builder builder) {
        if (assertionsDisabled || builder != null) {
            initialize(builder);
            return;
        }
        throw new AssertionError();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here: each provider must exist before the factory that takes it is created. So
     * the presenter factory follows the four providers it consumes, and the fragment injector
     * comes last.
     */
    private void initialize(final Builder builder) {
        this.viewProvider = OrderPopupModule_ProvideOrderPopupContractViewFactory.create(builder.module);
        // Each repository provider captures the builder's AppComponent once and asks it again on
        // every get(). It fails with a NullPointerException carrying this message if the component
        // hands back null.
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
        this.carpoolRepositoryProvider = new Factory<CarpoolRepository>() {
            private final AppComponent appComponent = builder.appComponent;

            @Override
            public CarpoolRepository get() {
                return Preconditions.checkNotNull(this.appComponent.getCarpoolRepository(), "Cannot return null from a non-@Nullable component method");
            }
        };
        // MembersInjectors.noOp() means no further fields are injected into the presenter after it
        // is constructed.
        this.presenterProvider = OrderPopupPresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.orderRepositoryProvider, this.userRepositoryProvider, this.carpoolRepositoryProvider);
        this.fragmentMembersInjector = OrderPopupFragment_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(OrderPopupFragment fragment) {
        // Sets the fragment's presenter from the presenter provider, so call it before the
        // fragment uses that field.
        this.fragmentMembersInjector.injectMembers(fragment);
    }

    /**
     * Both setters reject null at once via checkNotNull, and build refuses to run until both
     * values are set.
     */
    public static final class Builder {
        private OrderPopupModule module;
        private AppComponent appComponent;

        private Builder() {

        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder module(OrderPopupModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public OrderPopupComponent build() {
            // The module is checked first, so with neither set the exception names
            // OrderPopupModule; the message uses the missing type's canonical name.
            if (this.module == null) {
                throw new IllegalStateException(OrderPopupModule.class.getCanonicalName() + " must be set");
            } else if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerOrderPopupComponent(this);
            }
        }
    }
}
