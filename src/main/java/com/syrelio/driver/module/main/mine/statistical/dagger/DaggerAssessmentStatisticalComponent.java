/*
 * Wires the assessment statistics screen: a Builder collects an AppComponent and an
 * AssessmentStatisticalModule, build checks both, and the constructor links the providers into one
 * chain. The user repository comes from AppComponent and the view from the module; both feed
 * AssessmentStatisticalPresenter_Factory, and that factory feeds the fragment's members injector.
 * inject only runs that injector, so each call asks the presenter provider again, and nothing in
 * this class caches a presenter.
 */
package com.syrelio.driver.module.main.mine.statistical.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalContract;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalFragment;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalPresenter;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAssessmentStatisticalComponent implements AssessmentStatisticalComponent {
  private static final boolean $assertionsOff;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AssessmentStatisticalContract.View> viewProvider;

  private Provider<AssessmentStatisticalPresenter> presenterProvider;

  private MembersInjector<AssessmentStatisticalFragment> assessmentStatisticalFragmentMembersInjector;

  private DaggerAssessmentStatisticalComponent(Builder builder) {
    if (!$assertionsOff && builder == null) {
      throw new AssertionError();
    }
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is built from the ones assigned above it, so moving
   * presenterProvider above userRepositoryProvider or viewProvider would pass null into the
   * factory.
   */
  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Captures the AppComponent once, when initialize runs; later setAppComponent calls on
          // the same Builder do not change this provider.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // Calls the AppComponent on every get, so the repository's lifetime is whatever
            // AppComponent gives; a null return throws NullPointerException.
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider =
        AssessmentStatisticalModule_ProvideAssessmentStatisticalContractViewFactory.create(
            builder.module);

    // The no-op members injector means the presenter gets only its constructor arguments, with no
    // field injection afterwards.
    this.presenterProvider =
        AssessmentStatisticalPresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            viewProvider);

    this.assessmentStatisticalFragmentMembersInjector =
        AssessmentStatisticalFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AssessmentStatisticalFragment fragment) {
    assessmentStatisticalFragmentMembersInjector.injectMembers(fragment);
  }

  static {
    $assertionsOff = true;
  }

  public static final class Builder {
    private AssessmentStatisticalModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both checks make a missing setter call fail at once with IllegalStateException naming the
     * missing type, instead of a null provider failing later.
     */
    public AssessmentStatisticalComponent build() {
      if (module == null) {
        throw new IllegalStateException(
            AssessmentStatisticalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAssessmentStatisticalComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(AssessmentStatisticalModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
