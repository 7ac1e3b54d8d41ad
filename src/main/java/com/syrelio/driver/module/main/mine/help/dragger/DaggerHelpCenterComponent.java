/*
 * Builds the dependency wiring for the help center screen. A Builder collects a HelpCenterModule
 * and an AppComponent, and build checks that both are set. initialize then links providers that
 * take UserRepository and SP from the AppComponent and the View from the module. It feeds the
 * repository and View into the presenter factory, and the presenter and SP into the fragment's
 * members injector. inject hands a HelpCenterFragment its dependencies through that injector.
 */
package com.syrelio.driver.module.main.mine.help.dragger;

import com.cynemex.utils.SP;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.help.HelpCenterContract;
import com.syrelio.driver.module.main.mine.help.HelpCenterFragment;
import com.syrelio.driver.module.main.mine.help.HelpCenterFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.help.HelpCenterPresenter;
import com.syrelio.driver.module.main.mine.help.HelpCenterPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHelpCenterComponent implements HelpCenterComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<HelpCenterContract.View> viewProvider;

  private Provider<HelpCenterPresenter> presenterProvider;

  private Provider<SP> spProvider;

  private MembersInjector<HelpCenterFragment> fragmentMembersInjector;

  private DaggerHelpCenterComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each factory keeps the provider references it receives at creation.
   * userRepositoryProvider and viewProvider must exist before presenterProvider is created, and
   * presenterProvider and spProvider must exist before fragmentMembersInjector is created.
   */
  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Keeps the AppComponent taken from the builder. Each get call asks it again, and a null
          // result throws with the message below before any presenter receives it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewProvider =
        HelpCenterModule_ProvideHelpCenterContractViewFactory.create(builder.helpCenterModule);

    this.presenterProvider =
        HelpCenterPresenter_Factory.create(
            MembersInjectors.<HelpCenterPresenter>noOp(),
            userRepositoryProvider,
            viewProvider);

    this.spProvider =
        new Factory<SP>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SP get() {
            return Preconditions.checkNotNull(
                appComponent.getSP(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.fragmentMembersInjector = HelpCenterFragment_MembersInjector.create(presenterProvider, spProvider);
  }

  @Override
  public void inject(HelpCenterFragment fragment) {
    // Delegates to the injector built from presenterProvider and spProvider in initialize, so this
    // only works on a component returned by build.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HelpCenterModule helpCenterModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder helpCenterModule(HelpCenterModule helpCenterModule) {
      this.helpCenterModule = Preconditions.checkNotNull(helpCenterModule);
      return this;
    }

    /**
     * Both setters must be called first, and each throws NullPointerException for a null argument.
     * build checks the module first, then the AppComponent, and throws IllegalStateException
     * naming whichever is still unset.
     */
    public HelpCenterComponent build() {
      if (helpCenterModule == null) {
        throw new IllegalStateException(
            HelpCenterModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHelpCenterComponent(this);
    }
  }
}
