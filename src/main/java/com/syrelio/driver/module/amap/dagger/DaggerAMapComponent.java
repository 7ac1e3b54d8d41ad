/*
 * Wires the map fragment's dependencies. Builder collects an AMapModule and an AppComponent, build
 * checks that both are set, and the constructor turns them into a chain of providers. The view
 * provider reads from the module, and the manager provider asks AppComponent for its AMapManager.
 * Both feed AMapPresenter_Factory, and the resulting presenter provider backs the members injector
 * that inject applies to each AMapFragment.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.module.amap.AMapContract;
import com.syrelio.driver.module.amap.AMapFragment;
import com.syrelio.driver.module.amap.AMapFragment_MembersInjector;
import com.syrelio.driver.module.amap.AMapPresenter;
import com.syrelio.driver.module.amap.AMapPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAMapComponent implements AMapComponent {
    private static final boolean $assertionsDisabled;
    private Provider<AMapManager> managerProvider;
    private MembersInjector<AMapFragment> fragmentInjector;
    private Provider<AMapContract.View> viewProvider;

    private Provider<AMapPresenter> presenterProvider;

    private DaggerAMapComponent(final Builder builder) {
        // This is always false because $assertionsDisabled is true. The builder is passed as this
        // from build, so it is never null here.
        if (!DaggerAMapComponent.$assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Order matters here. The view and manager providers must exist before the presenter
        // provider that takes them, and the presenter provider must exist before the fragment
        // injector.
        this.viewProvider = AMapModule_ProvideViewFactory.create(builder.mapModule);
        // This anonymous provider keeps only the AppComponent and asks it for the AMapManager on
        // every get, so nothing is cached here. A null manager throws NullPointerException.
        this.managerProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            public AMapManager provideManager() {
                return Preconditions.checkNotNull(this.appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
            }
            @Override
            public Object get() {
                return provideManager();
            }
        };
        // noOp gives the presenter no field injection after construction. It only receives its
        // constructor arguments from these two providers.
        this.presenterProvider = AMapPresenter_Factory.create(MembersInjectors.noOp(), viewProvider, managerProvider);
        this.fragmentInjector = AMapFragment_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(AMapFragment fragment) {
        // Each call runs the injector built in initialize, so one component can inject several
        // fragments.
        fragmentInjector.injectMembers(fragment);
    }

    static {
        $assertionsDisabled = true;
    }

    public static final class Builder {
        private AMapModule mapModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public AMapComponent build() {
            // Both inputs are required. Calling build without either one throws
            // IllegalStateException naming the unset type. Setters reject null at once through
            // checkNotNull.
            if (this.mapModule == null) {
                throw new IllegalStateException(AMapModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerAMapComponent(this);
        }

        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder mapModule(final AMapModule mapModule) {
            this.mapModule = Preconditions.checkNotNull(mapModule);
            return this;
        }
    }
}
