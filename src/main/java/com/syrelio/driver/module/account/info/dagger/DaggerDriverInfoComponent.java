package com.syrelio.driver.module.account.info.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.account.info.DriverInfoContract;

import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

public final class DaggerDriverInfoComponent implements DriverInfoComponent {
  private DaggerDriverInfoComponent(Builder builder) {  
    assert builder != null;
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  @Override
  public void inject(DriverInfoContract.View view) {
    // No field of the view is filled here; the module set through setModule is dropped, so
    // injection leaves the view as it was.
    MembersInjectors.noOp().injectMembers(view);
  }

  public static final class Builder {
    private AppComponent appComponent;
    
    private Builder() {
    }
    
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    @Deprecated
    public Builder setModule(DriverInfoMoudle moudle) {
      Preconditions.checkNotNull(moudle);
      return this;
    }
    
    public DriverInfoComponent build() {
      // The AppComponent is the only required input; build fails fast when it was never set.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerDriverInfoComponent(this);
    }
  }
}
