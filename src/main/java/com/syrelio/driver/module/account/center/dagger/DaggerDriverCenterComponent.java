/*
 * Wires the driver center fragment in one pass. The builder collects a module and an app
 * component, build checks that both are present, and the private constructor chains the factories
 * into a single fragment injector. Each injectView call then runs from that injector through the
 * presenter factory to the view and repository providers, so every call makes a new presenter
 * bound to the module's view.
 */
package com.syrelio.driver.module.account.center.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.center.DriverCenterFragment;
import com.syrelio.driver.module.account.center.DriverCenterFragment_MembersInjector;
import com.syrelio.driver.module.account.center.DriverCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Builds the DriverCenterFragment wiring: the view from DriverCenterModule, the repository from
 * AppComponent, then the presenter and the fragment injector.
 */
public final class DaggerDriverCenterComponent implements DriverCenterComponent {
    /**
     * Built once in the constructor and reused by every injectView call.
     */
    private MembersInjector<DriverCenterFragment> driverCenterFragmentMembersInjector;

    private DaggerDriverCenterComponent(Builder builder) {
        assert builder != null;
        // The repository provider is a lambda that asks builder.appComponent for the repository
        // each time a presenter is made, and it throws if that call returns null. Because the
        // lambda captures the builder, the builder stays reachable as long as this component does.
        this.driverCenterFragmentMembersInjector = DriverCenterFragment_MembersInjector.create(
                DriverCenterPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        DriverCenterModule_ProvideDriverCenterContractViewFactory.create(builder.driverCenterModule),
                        () -> Preconditions.checkNotNull(builder.appComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method")));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectView(DriverCenterFragment fragment) {
        // Delegates to the injector chain, which sets the fragment's presenter field.
        driverCenterFragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private DriverCenterModule driverCenterModule;
        private AppComponent appComponent;

        private Builder() {}

        public DriverCenterComponent build() {
            // Both inputs are required; leaving one unset fails at build time instead of at
            // injection.
            if (driverCenterModule == null) {
                throw new IllegalStateException(DriverCenterModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDriverCenterComponent(this);
        }
        /**
         * Rejects null at once through Preconditions.checkNotNull. Calling it again replaces the
         * module set earlier.
         */
        public Builder driverCenterModule(DriverCenterModule module) {
            this.driverCenterModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Follows the same null rule as driverCenterModule. This app component supplies
         * getUserRepository to the presenter factory.
         */
        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
