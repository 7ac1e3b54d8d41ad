/*
 * Builds the withdrawal-details screen's object graph from a Builder that must hold both a
 * WithdrawDetailsModule and an AppComponent. initialize wires it once: the repository comes from
 * the AppComponent, the view from the module, the presenter factory combines them, and the
 * fragment's members injector wraps that factory. inject only runs the injector, so every later
 * call just pulls from providers that already exist.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsContract;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsFragment;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsPresenter;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails.WithdrawDetailsPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires WithdrawDetailsFragment to its presenter. Nothing here is scoped, so every inject() call builds a
 * fresh presenter from the repository and the module's view.
 */
public final class DaggerWithdrawDetailsComponent implements WithdrawDetailsComponent {
  /**
   * Assigned once in initialize and never changed after that.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<WithdrawDetailsContract.View> provideWithdrawDetailsContractViewProvider;

  private Provider<WithdrawDetailsPresenter> presenterProvider;

  private MembersInjector<WithdrawDetailsFragment> fragmentMembersInjector;

  /**
   * Reached only through build(), after both builder fields have been checked.
   */
  private DaggerWithdrawDetailsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // The repository comes from the parent AppComponent on each get(); a null from it fails here.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is captured into this factory once, so changing the builder later has
          // no effect here.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Only the module is read here; the view is fetched from it each time a presenter is built.
    this.provideWithdrawDetailsContractViewProvider =
        WithdrawDetailsModule_ProvideWithdrawDetailsContractViewFactory.create(builder.module);

    // Both providers above must be assigned before the presenter factory captures them.
    this.presenterProvider =
        WithdrawDetailsPresenter_Factory.create(
            MembersInjectors.<WithdrawDetailsPresenter>noOp(),
            userRepositoryProvider,
            provideWithdrawDetailsContractViewProvider);

    this.fragmentMembersInjector = WithdrawDetailsFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(WithdrawDetailsFragment fragment) {
    // Each call asks presenterProvider again, which is not cached, so the fragment gets a newly
    // built presenter.
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private WithdrawDetailsModule module;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * Both the module and the AppComponent are required; a missing one throws
     * IllegalStateException naming it.
     */
    public WithdrawDetailsComponent build() {
      if (module == null) {
        throw new IllegalStateException(WithdrawDetailsModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawDetailsComponent(this);
    }

    /**
     * The setter is named withDrawDetailsModule, with a capital D; it rejects null at once, so
     * build only catches a setter that was never called.
     */
    public Builder withDrawDetailsModule(WithdrawDetailsModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    /**
     * Setters may be called in any order before build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
