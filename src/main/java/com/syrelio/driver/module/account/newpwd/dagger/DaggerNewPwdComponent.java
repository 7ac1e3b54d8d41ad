/*
 * Builds the object graph for the new-password screen. The builder collects a NewPwdModule and an
 * AppComponent, and build() rejects either one if it is missing. initialize() then chains
 * providers so that injecting a NewPwdFragment supplies its presenter: the user repository comes
 * from the AppComponent, the view comes from the module, and both feed NewPwdPresenter_Factory,
 * whose provider the fragment's members injector reads.
 */
package com.syrelio.driver.module.account.newpwd.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.newpwd.NewPwdContract;
import com.syrelio.driver.module.account.newpwd.NewPwdFragment;
import com.syrelio.driver.module.account.newpwd.NewPwdFragment_MembersInjector;
import com.syrelio.driver.module.account.newpwd.NewPwdPresenter;
import com.syrelio.driver.module.account.newpwd.NewPwdPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNewPwdComponent implements NewPwdComponent {
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<NewPwdContract.View> viewProvider;
  private Provider<NewPwdPresenter> presenterProvider;
  private MembersInjector<NewPwdFragment> fragmentMembersInjector;

  private DaggerNewPwdComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is built from the ones assigned above it. The repository and
   * view providers must exist before the presenter provider, and the presenter provider before the
   * fragment injector.
   */
  private void initialize(final Builder builder) {

    // Reads the repository from the AppComponent on every get() and throws if the component
    // returns null.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider = NewPwdModule_ProvideViewFactory.create(builder.module);

    // The no-op members injector means the presenter receives nothing beyond its constructor
    // arguments.
    this.presenterProvider =
        NewPwdPresenter_Factory.create(
            MembersInjectors.<NewPwdPresenter>noOp(),
            userRepositoryProvider,
            viewProvider);

    this.fragmentMembersInjector =
        NewPwdFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(NewPwdFragment newPwdFragment) {
    fragmentMembersInjector.injectMembers(newPwdFragment);
  }

  public static final class Builder {
    private NewPwdModule module;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both setters must have been called first; otherwise build throws IllegalStateException
     * naming the missing type.
     */
    public NewPwdComponent build() {
      if (module == null) {
        throw new IllegalStateException(NewPwdModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNewPwdComponent(this);
    }

    public Builder module(NewPwdModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
