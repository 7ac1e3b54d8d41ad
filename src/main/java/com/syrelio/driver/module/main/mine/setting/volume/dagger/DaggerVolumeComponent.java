/*
 * Wires the volume settings screen: a Builder collects the app-wide component and a module that
 * holds the view, and build() checks that both are set. The constructor then turns them into a
 * chain of providers. The repository provider reads from the app component, the view provider
 * reads from the module, the presenter factory combines the two, and the fragment injector uses
 * the presenter factory. A single inject(fragment) call fills the fragment's dependencies.
 */
package com.syrelio.driver.module.main.mine.setting.volume.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeContract;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeFragment;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.setting.volume.VolumePresenter;
import com.syrelio.driver.module.main.mine.setting.volume.VolumePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerVolumeComponent implements VolumeComponent {
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<VolumeContract.View> volumeViewProvider;

  private Provider<VolumePresenter> volumePresenterProvider;

  private MembersInjector<VolumeFragment> volumeFragmentMembersInjector;

  private DaggerVolumeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here because each create call takes providers made in earlier steps; moving the
   * presenter line above the repository or view line would pass fields that are still null.
   */
  private void initialize(final Builder builder) {
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The app component is captured once, when this provider is made; get() then asks it for
          // a repository on every call and throws NullPointerException with the given message if
          // it returns null.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.volumeViewProvider = VolumeModule_ProvideVolumeContractViewFactory.create(builder.volumeModule);
    // No caching wrapper is applied, so this component keeps no single presenter instance; the
    // no-op injector means nothing is injected into the presenter after construction.
    this.volumePresenterProvider =
        VolumePresenter_Factory.create(
            MembersInjectors.noOp(),
            userRepositoryProvider,
            volumeViewProvider);
    this.volumeFragmentMembersInjector =
        VolumeFragment_MembersInjector.create(volumePresenterProvider);
  }

  @Override
  public void inject(VolumeFragment fragment) {
    volumeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private VolumeModule volumeModule;
    private AppComponent appComponent;

    private Builder() {}

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public Builder volumeModule(VolumeModule volumeModule) {
      this.volumeModule = Preconditions.checkNotNull(volumeModule);
      return this;
    }

    /**
     * Both setters must be called, in either order, before build; a missing one fails here with
     * IllegalStateException naming the absent type, while passing null to a setter fails earlier
     * with NullPointerException.
     */
    public VolumeComponent build() {
      if (volumeModule == null) {
        throw new IllegalStateException(VolumeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerVolumeComponent(this);
    }
  }
}
