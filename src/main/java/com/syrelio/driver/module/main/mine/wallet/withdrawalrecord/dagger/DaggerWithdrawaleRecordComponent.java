/*
 * Builds the object graph that gives a WithdrawaleRecordFragment its presenter. The Builder
 * collects an AppComponent and a WithdrawaleRecordModule, and build refuses to continue unless
 * both are set. initialize then chains providers in order: the repository provider reads from the
 * AppComponent, the view provider reads from the module, both feed the presenter factory, and that
 * factory feeds the fragment's members injector. inject runs that injector on the fragment it is
 * given.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordContract;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordFragment;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordPresenter;
import com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.WithdrawaleRecordPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerWithdrawaleRecordComponent implements WithdrawaleRecordComponent {
  /**
   * All four are assigned once in initialize, which the constructor runs before the component is
   * returned, and inject depends on every one of them being set.
   */
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<WithdrawaleRecordContract.View> provideView;
  private Provider<WithdrawaleRecordPresenter> withdrawaleRecordPresenterProvider;
  private MembersInjector<WithdrawaleRecordFragment> withdrawaleRecordFragmentMembersInjector;

  private DaggerWithdrawaleRecordComponent(Builder builder) {
    // The assert only runs with assertions enabled; build has already rejected a builder that is
    // missing either dependency.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Calls the AppComponent on each get rather than at build time. A null from getUserRepository
    // fails with NullPointerException when the presenter is requested, instead of handing the
    // presenter a null repository.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // Captures the AppComponent while initialize runs, so this provider keeps using that
          // instance.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideView =
        WithdrawaleRecordModule_ProvideWithdrawaleRecordContractViewFactory.create(
            builder.withdrawaleRecordModule);

    // MembersInjectors.noOp means the presenter gets no field injection after it is constructed.
    // This must come after the two assignments above, because the factory receives the field
    // values as they are at this point and would get null if the lines were reordered.
    this.withdrawaleRecordPresenterProvider =
        WithdrawaleRecordPresenter_Factory.create(
            MembersInjectors.noOp(), userRepositoryProvider, provideView);

    this.withdrawaleRecordFragmentMembersInjector =
        WithdrawaleRecordFragment_MembersInjector.create(withdrawaleRecordPresenterProvider);
  }

  @Override
  public void inject(WithdrawaleRecordFragment withdrawaleRecordFragment) {
    withdrawaleRecordFragmentMembersInjector.injectMembers(withdrawaleRecordFragment);
  }

  public static final class Builder {
    private WithdrawaleRecordModule withdrawaleRecordModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder withdrawaleRecordModule(WithdrawaleRecordModule withdrawaleRecordModule) {
      this.withdrawaleRecordModule = Preconditions.checkNotNull(withdrawaleRecordModule);
      return this;
    }

    public WithdrawaleRecordComponent build() {
      // Both dependencies are required. They are checked here rather than in the setters, so the
      // setters can be called in either order.
      if (withdrawaleRecordModule == null) {
        throw new IllegalStateException(
            WithdrawaleRecordModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerWithdrawaleRecordComponent(this);
    }
  }
}
