/*
 * Holds the Dagger object graph for one LoginFragment. The builder collects a LoginModule and an
 * AppComponent, and build refuses to go on unless both are set. initialize then wires providers in
 * order of dependency: the view and the repositories first, then the presenter factory that uses
 * them, then the fragment injector that uses the presenter. inject runs that injector on a
 * fragment.
 */
package com.syrelio.driver.module.login.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.login.LoginContract;
import com.syrelio.driver.module.login.LoginFragment;
import com.syrelio.driver.module.login.LoginFragment_MembersInjector;
import com.syrelio.driver.module.login.LoginPresenter;
import com.syrelio.driver.module.login.LoginPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the LoginFragment wiring: the view from LoginModule, the two repositories from
 * AppComponent, then the presenter, then the fragment injector.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<LoginContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ConfigRepository> configRepositoryProvider;
  private Provider<LoginPresenter> presenterProvider;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  /**
   * All the wiring happens in the constructor, so a component that build returns is ready to
   * inject.
   */
  private DaggerLoginComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * The order here matters: each provider is built from the ones before it, so moving a line above
   * its inputs would pass null into create.
   */
  private void initialize(final Builder builder) {  
    this.viewProvider = LoginModule_ProvideViewFactory.create(builder.loginModule);

    // Each get() asks the AppComponent again, so whether the repository is shared depends on the
    // AppComponent, not on this factory.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            // If the AppComponent returns null, this fails at once with the message below instead
            // of passing null on to the presenter.
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op injector means the presenter gets nothing beyond its constructor arguments.
    this.presenterProvider =
        LoginPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, userRepositoryProvider,
            configRepositoryProvider);

    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(LoginFragment fragment) {
    // Each call builds a new presenter for the fragment, through the provider chain set up above.
    loginFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private LoginModule loginModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both inputs are checked here, so a missing one fails at build time and not during injection.
     */
    public LoginComponent build() {
      if (loginModule == null) {
        throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null module fails straight away at this setter, not later at build.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
