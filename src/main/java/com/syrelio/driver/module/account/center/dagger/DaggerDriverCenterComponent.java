package com.syrelio.driver.module.account.center.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.center.DriverCenterContract;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

/**
 * Component whose injectView does nothing, so calling it leaves the view's fields unchanged.
 */
public final class DaggerDriverCenterComponent implements DriverCenterComponent {
    private DaggerDriverCenterComponent(Builder builder) {
        // The builder's state is not kept; only its presence is asserted.
        assert builder != null;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectView(DriverCenterContract.View view) {
        // The injector is a no-op, so a view passed here gets no presenter.
        MembersInjectors.<DriverCenterContract.View>noOp().injectMembers(view);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {}

        public DriverCenterComponent build() {
            // The app component is the only required input; leaving it unset fails at build time
            // instead of at injection.
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerDriverCenterComponent(this);
        }
        /**
         * The module is checked for null and then dropped, so its view is never used by this
         * component.
         */
        @Deprecated
        public Builder driverCenterModule(DriverCenterModule module) {
            Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
