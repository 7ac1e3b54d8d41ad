/*
 * Builds the bill screen's object graph from a Builder that must hold both a BillModule and an
 * AppComponent. initialize wires everything once: the repository comes from the AppComponent, the
 * view from the module, the presenter factory combines the two, and a members injector wraps the
 * presenter. inject only runs that injector, so later calls just pull values from providers that
 * already exist.
 */
package com.syrelio.driver.module.main.mine.wallet.bill.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.wallet.bill.BillContract;
import com.syrelio.driver.module.main.mine.wallet.bill.BillFragment;
import com.syrelio.driver.module.main.mine.wallet.bill.BillFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.wallet.bill.BillPresenter;
import com.syrelio.driver.module.main.mine.wallet.bill.BillPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires BillFragment to its presenter. Nothing here is scoped, so every inject() call builds a
 * fresh presenter from the repository and the module's view.
 */
public final class DaggerBillComponent implements BillComponent {
  /**
   * Assigned once in initialize and never changed after that.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<BillContract.View> provideBillContractViewProvider;

  private Provider<BillPresenter> presenterProvider;

  private MembersInjector<BillFragment> fragmentMembersInjector;

  /**
   * Reached only through build(), after both builder fields have been checked.
   */
  private DaggerBillComponent(Builder builder) {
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
          // The AppComponent is captured once here, so changing the builder afterwards does not
          // affect this factory.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideBillContractViewProvider =
        BillModule_ProvideBillContractViewFactory.create(builder.module);

    // Both providers above must be assigned before the presenter factory captures them.
    this.presenterProvider =
        BillPresenter_Factory.create(
            MembersInjectors.<BillPresenter>noOp(),
            userRepositoryProvider,
            provideBillContractViewProvider);

    this.fragmentMembersInjector = BillFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(BillFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private BillModule module;

    private AppComponent appComponent;

    /**
     * Private, so builder() is the only way to get one.
     */
    private Builder() {}

    /**
     * Both the module and the AppComponent are required; a missing one throws
     * IllegalStateException naming it.
     */
    public BillComponent build() {
      if (module == null) {
        throw new IllegalStateException(BillModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerBillComponent(this);
    }

    /**
     * Setters may be called in any order; each rejects null at once, so build only has to catch a
     * setter that was never called.
     */
    public Builder billModule(BillModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
