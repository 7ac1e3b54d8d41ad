/*
 * Builds the wallet screen's object graph from a Builder that must hold both a MyWalletModule and
 * an AppComponent. initialize creates a view provider from the module, two providers that read the
 * user and config repositories from the AppComponent, a presenter factory that uses all three, and
 * a members injector around that factory. inject runs the injector on a fragment; no provider is
 * scoped, so nothing is cached between calls.
 */
package com.syrelio.driver.module.main.mine.wallet.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.MyWalletContract;
import com.syrelio.driver.module.main.mine.wallet.MyWalletFragment;
import com.syrelio.driver.module.main.mine.wallet.MyWalletFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.MyWalletPresenter;
import com.syrelio.driver.module.main.mine.wallet.MyWalletPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the wallet fragment: the view comes from MyWalletModule, the user and config repositories
 * from AppComponent, and a new presenter is built for every inject() call.
 */
public final class DaggerMyWalletComponent implements MyWalletComponent {
  /**
   * All five fields are assigned once in initialize and never changed after that.
   */
  private Provider<MyWalletContract.View> provideMyWalletContractViewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<MyWalletPresenter> myWalletPresenterProvider;

  private MembersInjector<MyWalletFragment> myWalletFragmentMembersInjector;

  /**
   * Reached only through build(), after both builder fields have been checked.
   */
  private DaggerMyWalletComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Only the module is read here; the view itself is fetched from it each time a presenter is
    // built.
    this.provideMyWalletContractViewProvider =
        MyWalletModule_ProvideMyWalletContractViewFactory.create(builder.module);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is captured into this factory once; each get() then calls
          // getUserRepository and rejects a null result.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          // A second, separate capture of the same AppComponent, used for getConfigRepository in
          // the same way.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter factory captures the three providers above, so they are assigned first.
    this.myWalletPresenterProvider =
        MyWalletPresenter_Factory.create(
            MembersInjectors.<MyWalletPresenter>noOp(),
            provideMyWalletContractViewProvider,
            userRepositoryProvider,
            configRepositoryProvider);

    this.myWalletFragmentMembersInjector =
        MyWalletFragment_MembersInjector.create(myWalletPresenterProvider);
  }

  @Override
  public void inject(MyWalletFragment fragment) {
    // Each call asks myWalletPresenterProvider again, so the fragment gets a newly built presenter
    // every time.
    myWalletFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MyWalletModule module;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * Both dependencies are mandatory; a missing one throws IllegalStateException naming the type.
     */
    public MyWalletComponent build() {
      if (module == null) {
        throw new IllegalStateException(MyWalletModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyWalletComponent(this);
    }

    /**
     * Rejects null at once; build only catches a setter that was never called.
     */
    public Builder setModule(MyWalletModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
