/*
 * Wires the settings screen's object graph. A Builder collects a SettingModule and an
 * AppComponent, build checks both, and initialize turns them into a chain of providers ending in a
 * members injector for SettingFragment. The view comes from the module, while the user repository,
 * map manager and config repository are fetched from the AppComponent on each request. All four
 * feed SettingPresenter_Factory, which builds a new presenter on every get.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.setting.SettingContract;
import com.syrelio.driver.module.main.mine.setting.SettingFragment;
import com.syrelio.driver.module.main.mine.setting.SettingFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.setting.SettingPresenter;
import com.syrelio.driver.module.main.mine.setting.SettingPresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingComponent implements SettingComponent {
  private Provider<SettingContract.View> viewProvider;

  private Provider<UserRepository> userRepositoryProvider;

  private Provider<AMapManager> aMapManagerProvider;

  private Provider<ConfigRepository> configRepositoryProvider;

  private Provider<SettingPresenter> settingPresenterProvider;

  private MembersInjector<SettingFragment> fragmentMembersInjector;

  /**
   * Only reached through Builder.build, which has already rejected a missing module or
   * AppComponent, so initialize reads both without further checks.
   */
  private DaggerSettingComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each request returns the object handed to the SettingModule constructor, with null rejected
    // at request time.
    this.viewProvider = SettingModule_ProvideSettingContractViewFactory.create(builder.settingModule);

    // Each anonymous factory copies builder.appComponent into a field when it is created, so the
    // builder is not consulted again. get asks the AppComponent every time and turns a null answer
    // into a NullPointerException carrying the given message.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.aMapManagerProvider =
        new Factory<AMapManager>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AMapManager get() {
            return Preconditions.checkNotNull(
                appComponent.getAMapManager(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.configRepositoryProvider =
        new Factory<ConfigRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ConfigRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getConfigRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The four providers above must be assigned before this line, because create stores the
    // references it receives. The no-op injector means nothing is set on the presenter after
    // construction.
    this.settingPresenterProvider =
        SettingPresenter_Factory.create(
            MembersInjectors.<SettingPresenter>noOp(),
            viewProvider,
            userRepositoryProvider,
            aMapManagerProvider,
            configRepositoryProvider);

    // Last link in the chain; inject only delegates to this injector.
    this.fragmentMembersInjector = SettingFragment_MembersInjector.create(settingPresenterProvider);
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    fragmentMembersInjector.injectMembers(settingFragment);
  }

  public static final class Builder {
    private SettingModule settingModule;

    private AppComponent appComponent;

    private Builder() {}

    /**
     * Example: calling build after settingModule but without appComponent throws
     * IllegalStateException with AppComponent's canonical class name followed by " must be set".
     */
    public SettingComponent build() {
      if (settingModule == null) {
        throw new IllegalStateException(SettingModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingComponent(this);
    }

    /**
     * Null is rejected here at once, so a bad argument is reported at this call rather than at
     * build.
     */
    public Builder settingModule(SettingModule settingModule) {
      this.settingModule = Preconditions.checkNotNull(settingModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
