/*
 * Wires the identity screen's dependencies: the Builder collects an IdentifyModule and an
 * AppComponent, initialize chains providers built from them into an IdentifyPresenter provider,
 * and inject hands that provider's presenter to an IdentityFragment. Data flows from the
 * AppComponent's user repository and the module's view into the presenter factory, then into the
 * fragment's members injector. build must be given both inputs or it throws, and initialize reads
 * them once, when the component is constructed.
 */
package com.syrelio.driver.module.account.identity.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.identity.IdentifyContract;
import com.syrelio.driver.module.account.identity.IdentifyPresenter;
import com.syrelio.driver.module.account.identity.IdentifyPresenter_Factory;
import com.syrelio.driver.module.account.identity.IdentityFragment;
import com.syrelio.driver.module.account.identity.IdentityFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerIdentifyComponent implements IdentifyComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<IdentifyContract.View> viewProvider;

  private Provider<IdentifyPresenter> presenterProvider;

  private MembersInjector<IdentityFragment> fragmentMembersInjector;

  private DaggerIdentifyComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // The repository is fetched from the AppComponent on every get, and a null result is rejected
    // with a NullPointerException instead of being passed to the presenter.
    this.userRepositoryProvider = new Factory<UserRepository>() {
      // The reference is copied at initialize time, so changing the Builder afterwards does not
      // affect this component.
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public UserRepository get() {  
        return Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.viewProvider = IdentifyModule_ProvideViewFactory.create(builder.module);

    // With the no-op injector, nothing is injected into the presenter's fields after it is
    // constructed.
    this.presenterProvider = IdentifyPresenter_Factory.create(
        MembersInjectors.<IdentifyPresenter>noOp(), userRepositoryProvider, viewProvider);

    this.fragmentMembersInjector = IdentityFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(IdentityFragment fragment) {  
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private IdentifyModule module;

    private AppComponent appComponent;

    private Builder() {  
    }

    public IdentifyComponent build() {  
      // Both inputs are required; a missing one fails here, with the class's canonical name in the
      // message, rather than later inside a provider.
      if (module == null) {
        throw new IllegalStateException(IdentifyModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerIdentifyComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {  
      // Null is rejected at once, so the checks in build only catch setters that were never
      // called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder module(IdentifyModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
