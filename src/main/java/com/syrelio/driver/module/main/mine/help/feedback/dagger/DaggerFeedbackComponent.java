/*
 * Builds the feedback screen's dependency graph and injects FeedbackFragment. Builder collects an
 * AppComponent and a FeedbackModule, and build checks that both are set. The private constructor
 * then runs initialize, which chains the providers: the user repository comes from AppComponent
 * and the view from FeedbackModule. Both feed the FeedbackPresenter factory, and that factory
 * backs the fragment's members injector, which inject hands the fragment to.
 */
package com.syrelio.driver.module.main.mine.help.feedback.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackContract;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackFragment;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackPresenter;
import com.syrelio.driver.module.main.mine.help.feedback.FeedbackPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * 意见反馈component
 */
public final class DaggerFeedbackComponent implements FeedbackComponent {
    private Provider<UserRepository> userRepositoryProvider;
    private Provider<FeedbackContract.View> feedbackViewProvider;
    private Provider<FeedbackPresenter> feedbackPresenterProvider;
    private MembersInjector<FeedbackFragment> feedbackFragmentInjector;

    private DaggerFeedbackComponent(Builder builder) {
        // This assert runs only when assertions are enabled; build is the only caller and always
        // passes itself.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters because each provider is created before the one that takes it; moving the
     * presenter line above the repository or view line would pass a still-null field into
     * FeedbackPresenter_Factory.create.
     */
    private void initialize(final Builder builder) {
        this.userRepositoryProvider =
                new Factory<UserRepository>() {
                    // Only the AppComponent is read from the builder, once, when this provider is
                    // created; get then asks it on every call and throws NullPointerException with
                    // this message if it returns null.
                    private final AppComponent appComponent = builder.appComponent;

                    @Override
                    public UserRepository get() {
                        return Preconditions.checkNotNull(
                                appComponent.getUserRepository(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };
        this.feedbackViewProvider =
                FeedbackModule_ProvideFeedbackContractViewFactory.create(builder.feedbackModule);
        this.feedbackPresenterProvider =
                FeedbackPresenter_Factory.create(
                        MembersInjectors.<FeedbackPresenter>noOp(), userRepositoryProvider, feedbackViewProvider);
        this.feedbackFragmentInjector =
                FeedbackFragment_MembersInjector.create(feedbackPresenterProvider);
    }

    @Override
    public void inject(FeedbackFragment feedbackFragment) {
        feedbackFragmentInjector.injectMembers(feedbackFragment);
    }

    public static final class Builder {
        private FeedbackModule feedbackModule;

        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public Builder feedbackModule(FeedbackModule feedbackModule) {
            this.feedbackModule = Preconditions.checkNotNull(feedbackModule);
            return this;
        }

        /**
         * Both dependencies are required, and a missing one fails here with IllegalStateException
         * naming its class. The setters already reject null, so this fails only when a setter was
         * never called.
         */
        public FeedbackComponent build() {
            if (feedbackModule == null) {
                throw new IllegalStateException(FeedbackModule.class.getCanonicalName() + " must be set");
            }
            if (appComponent == null) {
                throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerFeedbackComponent(this);
        }
    }
}
