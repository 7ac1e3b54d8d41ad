/*
 * Wires the dependencies a SelectCityFragment needs. The Builder requires a SelectCityModule and
 * an AppComponent. initialize builds, in order, an SP provider from the app component, a members
 * injector that gives the presenter its SP after construction, the view provider from the module,
 * the presenter provider that uses both, and the fragment's members injector. inject applies that
 * last injector to the fragment passed in.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.cynemex.utils.SP;
import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.module.selectaddress.SelectCityContract;
import com.syrelio.driver.module.selectaddress.SelectCityFragment;
import com.syrelio.driver.module.selectaddress.SelectCityFragment_MembersInjector;
import com.syrelio.driver.module.selectaddress.SelectCityPresenter;
import com.syrelio.driver.module.selectaddress.SelectCityPresenter_Factory;
import com.syrelio.driver.module.selectaddress.SelectCityPresenter_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectCityComponent implements SelectCityComponent {
  private MembersInjector<SelectCityPresenter> selectCityPresenterMembersInjector;

  private Provider<SP> spProvider;

  private Provider<SelectCityContract.View> viewProvider;

  private Provider<SelectCityPresenter> selectCityPresenterProvider;

  private MembersInjector<SelectCityFragment> fragmentMembersInjector;

  private DaggerSelectCityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get call asks the captured app component for SP again, so any reuse of one SP instance
    // depends on the app component. A null result throws a NullPointerException.
    this.spProvider =
        new Factory<SP>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public SP get() {
            return Preconditions.checkNotNull(
                appComponent.getSP(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must exist before selectCityPresenterProvider, which takes it so the presenter's SP member
    // is set once the presenter is built. Unlike the address presenter, this one does not get a
    // no-op injector.
    this.selectCityPresenterMembersInjector =
        SelectCityPresenter_MembersInjector.create(spProvider);

    this.viewProvider = SelectCityModule_ProvideSelectCityContractViewFactory.create(builder.module);

    this.selectCityPresenterProvider =
        SelectCityPresenter_Factory.create(selectCityPresenterMembersInjector, viewProvider);

    this.fragmentMembersInjector =
        SelectCityFragment_MembersInjector.create(selectCityPresenterProvider);
  }

  @Override
  public void inject(SelectCityFragment selectCityFragment) {
    fragmentMembersInjector.injectMembers(selectCityFragment);
  }

  public static final class Builder {
    private SelectCityModule module;
    private AppComponent appComponent;
    private Builder() {}
    /**
     * A dependency that was never set throws IllegalStateException with its type's canonical name.
     * Passing null to either setter fails at once instead.
     */
    public SelectCityComponent build() {
      if (module == null) {
        throw new IllegalStateException(SelectCityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectCityComponent(this);
    }
    public Builder selectCityModule(SelectCityModule selectCityModule) {
      this.module = Preconditions.checkNotNull(selectCityModule);
      return this;
    }
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
