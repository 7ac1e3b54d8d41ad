/*
 * Wires the navigation fragment's dependencies. Builder takes an ANavigateModule and an
 * AppComponent, build requires both, and initialize links them into providers. The view comes from
 * the module, and the UserRepository comes from AppComponent on each request. Both go into
 * ANavigatePresenter_Factory, and the presenter provider that results drives the members injector
 * used by inject on each ANavigateFragment.
 */
package com.syrelio.driver.module.amap.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.amap.ANavigateContract;
import com.syrelio.driver.module.amap.ANavigateFragment;
import com.syrelio.driver.module.amap.ANavigateFragment_MembersInjector;
import com.syrelio.driver.module.amap.ANavigatePresenter;
import com.syrelio.driver.module.amap.ANavigatePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerANavigateComponent implements ANavigateComponent {
    private static final boolean $assertionsDisabled;
    private Provider<ANavigateContract.View> viewProvider;
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<ANavigatePresenter> presenterProvider;
    private MembersInjector<ANavigateFragment> fragmentInjector;

    private DaggerANavigateComponent(final Builder builder) {
        // $assertionsDisabled is always true, so this check never fires. build passes itself, so
        // the builder is non-null anyway.
        if (!DaggerANavigateComponent.$assertionsDisabled && builder == null) {
            throw new AssertionError();
        }
        this.initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // The view and repository providers are created first because ANavigatePresenter_Factory
        // takes them. The fragment injector in turn takes the presenter provider, so reordering
        // these lines would pass null providers.
        this.viewProvider = ANavigateModule_ProvideViewFactory.create(builder.navigateModule);
        // This anonymous provider captures only the AppComponent and calls getUserRepository on
        // every get, so no repository is held here. A null result throws NullPointerException.
        this.userRepositoryProvider = new Factory() {
            private final AppComponent appComponent = builder.appComponent;

            public UserRepository provideUserRepository() {
                return Preconditions.checkNotNull(this.appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public Object get() {
                return provideUserRepository();
            }
        };
        // MembersInjectors.noOp means the presenter gets only its constructor arguments and no
        // field injection afterwards.
        this.presenterProvider = ANavigatePresenter_Factory.create(MembersInjectors.noOp(), this.viewProvider, this.userRepositoryProvider);
        this.fragmentInjector = ANavigateFragment_MembersInjector.create(this.presenterProvider);
    }

    @Override
    public void inject(ANavigateFragment fragment) {
        // This delegates to the injector built in initialize, and it may be called for more than
        // one fragment on the same component.
        fragmentInjector.injectMembers(fragment);
    }

    static {
        $assertionsDisabled = true;
    }

    public static final class Builder {
        private ANavigateModule navigateModule;
        private AppComponent appComponent;

        private Builder() {
        }

        public ANavigateComponent build() {
            // Both the module and the AppComponent must be set first, or build throws
            // IllegalStateException naming the type left unset. The setters already throw on null
            // through checkNotNull.
            if (this.navigateModule == null) {
                throw new IllegalStateException(ANavigateModule.class.getCanonicalName() + " must be set");
            }
            if (this.appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerANavigateComponent(this);
        }

        public Builder appComponent(final AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder navigateModule(final ANavigateModule navigateModule) {
            this.navigateModule = Preconditions.checkNotNull(navigateModule);
            return this;
        }
    }
}
