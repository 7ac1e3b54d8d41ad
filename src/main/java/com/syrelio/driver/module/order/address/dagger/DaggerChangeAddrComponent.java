/*
 * Dagger implementation of ChangeAddrComponent. The Builder collects a ChangeAddrModule and an
 * AppComponent, and build refuses to proceed unless both are set. initialize wires the providers
 * once: the view comes from the module factory, the user repository is fetched from AppComponent,
 * and both feed ChangeAddrPresenter_Factory. inject then hands the activity to a members injector
 * that fills it from the presenter provider.
 */
package com.syrelio.driver.module.order.address.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.order.address.ChangeAddrActivity;
import com.syrelio.driver.module.order.address.ChangeAddrActivity_MembersInjector;
import com.syrelio.driver.module.order.address.ChangeAddrContract;
import com.syrelio.driver.module.order.address.ChangeAddrPresenter;
import com.syrelio.driver.module.order.address.ChangeAddrPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerChangeAddrComponent implements ChangeAddrComponent {
  private Provider<ChangeAddrContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ChangeAddrPresenter> presenterProvider;
  private MembersInjector<ChangeAddrActivity> membersInjector;

  private DaggerChangeAddrComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.viewProvider = ChangeAddrModule_ProvideViewFactory.create(builder.module);
    // Asks AppComponent for the repository on each get and rejects a null result with a
    // NullPointerException.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {  
          return Preconditions.checkNotNull(
              appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.presenterProvider =
        ChangeAddrPresenter_Factory.create(
            MembersInjectors.<ChangeAddrPresenter>noOp(),
            viewProvider,
            userRepositoryProvider);
    // The activity injector depends only on the presenter provider, so initialize has to build the
    // providers in this order.
    this.membersInjector = ChangeAddrActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(ChangeAddrActivity activity) {  
    membersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ChangeAddrModule module;
    private AppComponent appComponent;

    private Builder() {  
    }

    public ChangeAddrComponent build() {  
      // For example, builder().appComponent(app).build() without a module throws
      // IllegalStateException naming ChangeAddrModule.
      if (module == null) {
        throw new IllegalStateException(ChangeAddrModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerChangeAddrComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {  
      // A null is rejected here at the setter, so it never reaches the check in build.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(ChangeAddrModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
