/*
 * Builds the object graph for the password-modify screen. A Builder collects a PwdModifyModule and
 * an AppComponent, and build() refuses to continue unless both are set. initialize() then chains
 * providers: the module supplies the view, the AppComponent supplies UserRepository and
 * AMapManager, and PwdModifyPresenter_Factory combines all three. The fragment members injector
 * hands the resulting presenter to a PwdModifyFragment. Providers only describe how to obtain each
 * value, so nothing is constructed until inject is called.
 */
package com.syrelio.driver.module.account.modify.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.modify.PwdModifyContract;
import com.syrelio.driver.module.account.modify.PwdModifyFragment;
import com.syrelio.driver.module.account.modify.PwdModifyFragment_MembersInjector;
import com.syrelio.driver.module.account.modify.PwdModifyPresenter;
import com.syrelio.driver.module.account.modify.PwdModifyPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPwdModifyComponent implements PwdModifyComponent {
    private Provider<PwdModifyContract.View> pwdModifyViewProvider;

    private Provider<UserRepository> userRepositoryProvider;

    private Provider<AMapManager> aMapManagerProvider;

    private Provider<PwdModifyPresenter> presenterProvider;

    private MembersInjector<PwdModifyFragment> fragmentMembersInjector;

    /**
     * Only reachable through Builder.build(), which has already rejected a missing module or
     * AppComponent, so initialize can read both builder fields without its own null checks.
     */
    private DaggerPwdModifyComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {

        // The view comes from the module passed to the builder, so the view given to
        // PwdModifyModule is the one the presenter receives.
        this.pwdModifyViewProvider =
                PwdModifyModule_ProvidePwdModifyContractViewFactory.create(builder.module);

        // Captures the AppComponent when initialize runs and asks it for the repository on every
        // get(); a null result throws at once instead of reaching the presenter.
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // Same pattern as the repository provider, here for the map manager.
        this.aMapManagerProvider =
                new Factory<AMapManager>() {
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public AMapManager get() {
                        return Preconditions.checkNotNull(
                                appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
                    }
                };

        // The no-op members injector means nothing is field-injected into the presenter after
        // construction; the view, repository and map-manager providers above are its only inputs.
        this.presenterProvider =
                PwdModifyPresenter_Factory.create(
                        MembersInjectors.noOp(),
                        pwdModifyViewProvider,
                        userRepositoryProvider,
                        aMapManagerProvider);

        this.fragmentMembersInjector = PwdModifyFragment_MembersInjector.create(presenterProvider);
    }

    @Override
    public void inject(PwdModifyFragment fragment) {
        // Fills the fragment's injected fields; build() must have succeeded first, and this should
        // run before the fragment touches its presenter.
        fragmentMembersInjector.injectMembers(fragment);
    }

    public static final class Builder {
        private PwdModifyModule module;

        private AppComponent appComponent;

        private Builder() {
        }

        /**
         * Fails with an IllegalStateException naming the missing piece; for example, calling
         * build() with only appComponent(...) set reports that PwdModifyModule must be set.
         */
        public PwdModifyComponent build() {
            if (module == null) {
                throw new IllegalStateException(PwdModifyModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerPwdModifyComponent(this);
        }

        /**
         * Rejects null here, so a bad argument is caught at the call site rather than later in
         * build().
         */
        public Builder module(PwdModifyModule module) {
            this.module = Preconditions.checkNotNull(module);
            return this;
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }
    }
}
