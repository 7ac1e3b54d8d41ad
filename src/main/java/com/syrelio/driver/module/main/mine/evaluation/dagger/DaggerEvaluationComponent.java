/*
 * Wires the evaluation screen's Dagger graph. The builder collects an EvaluationModule and an
 * AppComponent, and initialize chains providers from them into a presenter provider. The inject
 * method then hands that presenter to an EvaluationFragment. The repository comes from the app
 * component and the view from the module, and the presenter factory combines both. Both builder
 * inputs must be set before build creates any provider.
 */
package com.syrelio.driver.module.main.mine.evaluation.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationContract;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationFragment;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationPresenter;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEvaluationComponent implements EvaluationComponent {
  private Provider<com.syrelio.driver.data.user.UserRepository> userRepositoryProvider;

  private Provider<EvaluationContract.View> viewProvider;

  /**
   * No scoping wrapper is applied, so every inject call makes presenterProvider construct a new
   * EvaluationPresenter.
   */
  private Provider<EvaluationPresenter> presenterProvider;

  private MembersInjector<EvaluationFragment> fragmentMembersInjector;

  private DaggerEvaluationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create call receives fields assigned earlier in this method.
   * Moving a line above its inputs would pass a null provider.
   */
  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new Factory<com.syrelio.driver.data.user.UserRepository>() {
          // The app component is captured once when the graph is built. getUserRepository is asked
          // on every get, and a null answer throws NullPointerException with the message below.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public com.syrelio.driver.data.user.UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider = EvaluationModule_ProvideEvaluationContractViewFactory.create(builder.module);

    this.presenterProvider =
        EvaluationPresenter_Factory.create(
            MembersInjectors.noOp(), userRepositoryProvider, viewProvider);

    this.fragmentMembersInjector = EvaluationFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(EvaluationFragment fragment) {
    // Fills the fragment's injected fields, using a presenter built for this call.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private EvaluationModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are mandatory. A missing one throws IllegalStateException naming its class
     * instead of building a half-wired graph.
     */
    public EvaluationComponent build() {
      if (module == null) {
        throw new IllegalStateException(EvaluationModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerEvaluationComponent(this);
    }

    public Builder setModule(EvaluationModule module) {
      // Null is rejected here at once with NullPointerException, so the checks in build only catch
      // a setter that was never called.
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
