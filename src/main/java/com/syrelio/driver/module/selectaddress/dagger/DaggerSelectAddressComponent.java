/*
 * Builds the dependency graph that gives a SelectAddressFragment its presenter. A Builder requires
 * a SelectAddressModule and an AppComponent. initialize then creates providers in dependency
 * order: the view from the module, the AMapManager from the app component, the presenter from
 * both, and last a members injector for the fragment. inject runs that injector on the fragment
 * the caller passes in.
 */
package com.syrelio.driver.module.selectaddress.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.module.selectaddress.SelectAddressContract;
import com.syrelio.driver.module.selectaddress.SelectAddressFragment;
import com.syrelio.driver.module.selectaddress.SelectAddressFragment_MembersInjector;
import com.syrelio.driver.module.selectaddress.SelectAddressPresenter;
import com.syrelio.driver.module.selectaddress.SelectAddressPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSelectAddressComponent implements SelectAddressComponent {
  private Provider<SelectAddressContract.View> viewProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<SelectAddressPresenter> presenterProvider;

  private MembersInjector<SelectAddressFragment> fragmentMembersInjector;

  private DaggerSelectAddressComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The assignment order matters because each provider is handed to the next factory as it is
   * created. presenterProvider needs viewProvider and aMapManagerProvider already set, and the
   * fragment injector needs presenterProvider.
   */
  private void initialize(final Builder builder) {

    this.viewProvider =
        SelectAddressModule_ProvideSelectAddressContractViewFactory.create(builder.module);

    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          // The app component is captured once at build time. Each get call asks it again for the
          // manager and throws a NullPointerException if it returns null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter gets a no-op members injector, so nothing beyond its constructor arguments is
    // filled in here.
    this.presenterProvider =
        SelectAddressPresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, aMapManagerProvider);

    this.fragmentMembersInjector = SelectAddressFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(SelectAddressFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SelectAddressModule module;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type if either setter was never called.
     * Since the setters reject null, both fields are non-null after a successful build.
     */
    public SelectAddressComponent build() {
      if (module == null) {
        throw new IllegalStateException(SelectAddressModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSelectAddressComponent(this);
    }

    public Builder selectAddressModule(SelectAddressModule selectAddressModule) {
      this.module = Preconditions.checkNotNull(selectAddressModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
