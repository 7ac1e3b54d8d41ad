/*
 * Wires the withdrawal screen's object graph by hand. A Builder collects a WithdrawalModule and an
 * AppComponent, and build() rejects a missing one. initialize() chains the providers so that
 * injecting a WithdrawalFragment asks the presenter factory for a new presenter, which pulls the
 * repository from the AppComponent and the view from the module. None of these providers is scoped
 * or cached.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalContract;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalFragment;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter;
import com.syrelio.driver.module.main.mine.wallet.withdrawal.WithdrawalPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawalComponent implements WithdrawalComponent {
  private MembersInjector<WithdrawalFragment> fragmentMembersInjector;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<WithdrawalContract.View> provideWithdrawalContractViewProvider;

  private Provider<WithdrawalPresenter> withdrawalPresenterProvider;

  private DaggerWithdrawalComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: the repository and view providers must exist before the presenter factory
   * is created from them, and that factory must exist before the fragment injector. Otherwise a
   * null provider would be captured.
   */
  private void initialize(final Builder builder) {

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is copied from the builder once, here. Each get() then asks it again
          // for a UserRepository and throws NullPointerException with the quoted message if it
          // returns null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideWithdrawalContractViewProvider =
        WithdrawalModule_ProvideWithdrawalContractViewFactory.create(builder.module);

    // The presenter has no members to inject after construction, so a no-op injector is passed.
    // The resulting factory builds a new presenter on every get().
    this.withdrawalPresenterProvider =
        WithdrawalPresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            provideWithdrawalContractViewProvider);

    this.fragmentMembersInjector =
        WithdrawalFragment_MembersInjector.create(withdrawalPresenterProvider);
  }

  @Override
  public void inject(WithdrawalFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private WithdrawalModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Both parts are required. For example, calling build() after only module(...) throws
     * IllegalStateException naming AppComponent.
     */
    public WithdrawalComponent build() {
      if (module == null) {
        throw new IllegalStateException(WithdrawalModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawalComponent(this);
    }

    public Builder module(WithdrawalModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
