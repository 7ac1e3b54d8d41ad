/*
 * Wires the verification graph: Builder collects an AuthModule and an AppComponent, build refuses
 * to go on unless both are set, and initialize chains providers from the module and the app
 * component into AuthPresenter_Factory and then into AuthActivity_MembersInjector. inject hands
 * the activity to that injector. No provider here caches, so each inject call builds a new
 * AuthPresenter with fresh dependencies.
 */
package com.syrelio.driver.module.auth.dagger;

import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.recognition.RecognitionRepository;
import com.syrelio.driver.module.auth.AuthActivity;
import com.syrelio.driver.module.auth.AuthActivity_MembersInjector;
import com.syrelio.driver.module.auth.AuthContract;
import com.syrelio.driver.module.auth.AuthPresenter;
import com.syrelio.driver.module.auth.AuthPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAuthComponent implements AuthComponent {
  /**
   * All providers are set once in initialize and stay fixed for the life of the component.
   */
  private Provider<AuthContract.View> viewProvider; 
  private Provider<MegLiveManager> megLiveManagerProvider; 
  private Provider<RecognitionRepository> recognitionRepositoryProvider; 
  private Provider<AuthPresenter> presenterProvider; 
  private MembersInjector<AuthActivity> membersInjector; 
 
  private DaggerAuthComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
 
  public static Builder builder() {  
    return new Builder();
  }
 
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.viewProvider = AuthModule_ProvideAuthContractViewFactory.create(builder.module);
    this.megLiveManagerProvider = AuthModule_ProvideMegLiveManagerFactory.create(builder.module);
    // Reads the repository from AppComponent on every get and turns a null result into a
    // NullPointerException; the app component is captured when initialize runs.
    this.recognitionRepositoryProvider = new Factory<RecognitionRepository>(){
      private final AppComponent appComponent = builder.appComponent;

      @Override
      public RecognitionRepository get() {  
        return Preconditions.checkNotNull(appComponent.getRecognitionRepository(), "Cannot return null from a non-@Nullable component method");
      }
    };
    // The dependency providers must exist before this line since the factory holds them; the no-op
    // injector means the presenter relies on constructor injection alone.
    this.presenterProvider = AuthPresenter_Factory.create(MembersInjectors.<AuthPresenter>noOp(), viewProvider, megLiveManagerProvider, recognitionRepositoryProvider);
    this.membersInjector = AuthActivity_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(AuthActivity authActivity) {
    membersInjector.injectMembers(authActivity);
  }

  /**
   * Setters reject null at once through checkNotNull, may be called in any order, and a second
   * call replaces the earlier value.
   */
  public static final class Builder {
    private AuthModule module;
    private AppComponent appComponent;
   
    private Builder() {  
    }
   
    /**
     * An unset module or app component throws IllegalStateException naming the missing class, so
     * no component is built half-configured.
     */
    public AuthComponent build() {  
      if (module == null) {
        throw new IllegalStateException(AuthModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAuthComponent(this);
    }
   
    public Builder setModule(AuthModule module) {  
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
   
    public Builder setAppComponent(AppComponent appComponent) {  
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
