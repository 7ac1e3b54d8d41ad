/*
 * Wires the carpool order detail screen. A Builder collects a CarpoolOrderDetailModule and an
 * AppComponent, and build() checks that both are set before constructing the component. initialize
 * then creates the provider graph once. The view comes from the module, while the user and carpool
 * repositories are asked of the AppComponent on each get(). These providers feed the presenter
 * factory, and the presenter provider and user repository provider in turn feed the fragment's
 * members injector, which inject() runs.
 */
package com.syrelio.driver.module.order.detail.carpool;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCarpoolOrderDetailComponent implements CarpoolOrderDetailComponent {
  private Provider<CarpoolOrderDetailContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<CarpoolRepository> carpoolRepositoryProvider;

  private Provider<CarpoolOrderDetailPresenter> presenterProvider;

  private MembersInjector<CarpoolOrderDetailFragment> fragmentMembersInjector;

  private DaggerCarpoolOrderDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The module is read during construction. build() has already rejected a missing module, so
    // this factory always wraps one.
    this.viewProvider = CarpoolOrderDetailModule_ProvideOrderDetailContractViewFactory.create(builder.module);
    // The anonymous factory copies the AppComponent reference when it is created. On every get()
    // it asks the AppComponent again and throws NullPointerException with the given message if the
    // result is null, instead of passing null on.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                component.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.carpoolRepositoryProvider =
        new Factory<CarpoolRepository>() {
          private final AppComponent component = builder.appComponent;

          @Override
          public CarpoolRepository get() {
            return Preconditions.checkNotNull(
                component.getCarpoolRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // A no-op members injector is passed, so the presenter receives only its constructor
    // arguments. Because this factory caches nothing, each request builds a new presenter.
    this.presenterProvider =
        CarpoolOrderDetailPresenter_Factory.create(MembersInjectors.<CarpoolOrderDetailPresenter>noOp(), viewProvider, userRepositoryProvider, carpoolRepositoryProvider);
    this.fragmentMembersInjector =
        CarpoolOrderDetailFragment_MembersInjector.create(presenterProvider, userRepositoryProvider);
  }

  /**
   * Valid only after build(). Each call runs the fragment members injector again.
   */
  @Override
  public void inject(CarpoolOrderDetailFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CarpoolOrderDetailModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * The module is checked before appComponent, so a Builder with neither set reports the module.
     */
    public CarpoolOrderDetailComponent build() {
      if (module == null) {
        throw new IllegalStateException(CarpoolOrderDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarpoolOrderDetailComponent(this);
    }

    /**
     * Passing null fails here with NullPointerException rather than later at build().
     */
    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder setModule(CarpoolOrderDetailModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
