/*
 * Builds the object graph that injects a DriverInfoFragment. A Builder collects a DriverInfoMoudle
 * and an AppComponent, and build refuses to continue until both are set. The private constructor
 * then wires a presenter factory, fed by the module's view and the app component's user
 * repository, into a members injector for the fragment. inject passes each fragment to that
 * injector, so it works only on a component that build has returned.
 */
package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.info.DriverInfoFragment;
import com.syrelio.driver.module.account.info.DriverInfoFragment_MembersInjector;
import com.syrelio.driver.module.account.info.DriverInfoPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerDriverInfoComponent implements DriverInfoComponent {
  /**
   * Created once in the constructor; every inject call reuses it. The user repository is fetched
   * from the app component each time the provider is asked, not when the component is built.
   */
  private MembersInjector<DriverInfoFragment> driverInfoFragmentMembersInjector;

  private DaggerDriverInfoComponent(Builder builder) {  
    assert builder != null;
    // The presenter gets the module's view and the app component's repository.
    this.driverInfoFragmentMembersInjector = DriverInfoFragment_MembersInjector.create(
        DriverInfoPresenter_Factory.create(
            MembersInjectors.noOp(),
            DriverInfoMoudle_ProvideDriverInfoContractViewFactory.create(builder.moudle),
            () -> Preconditions.checkNotNull(builder.appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method")));
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  @Override
  public void inject(DriverInfoFragment fragment) {
    driverInfoFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private DriverInfoMoudle moudle;
    private AppComponent appComponent;
    
    private Builder() {
    }
    
    public Builder setAppComponent(AppComponent appComponent) {
      // Rejects null at once with a NullPointerException, so the checks in build catch only a
      // setter that was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    public Builder setModule(DriverInfoMoudle moudle) {
      this.moudle = Preconditions.checkNotNull(moudle);
      return this;
    }
    
    public DriverInfoComponent build() {
      // Both inputs are required; build fails fast when one was never set.
      if (moudle == null) {
        throw new IllegalStateException(DriverInfoMoudle.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverInfoComponent(this);
    }
  }
}
