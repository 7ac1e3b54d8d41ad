/*
 * Assembles the objects for the carpool queue detail screen and injects them into the fragment.
 * The Builder must receive both a CarpoolQueueDetailModule and an AppComponent before build. The
 * private constructor then runs initialize once, which creates providers in dependency order: the
 * user and carpool repositories come from the app component, the view comes from the module, the
 * presenter is built from those three, and the fragment injector takes the user repository and the
 * presenter. inject only runs that prepared injector, and because the presenter provider is not
 * cached, each inject builds a fresh presenter.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCarpoolQueueDetailComponent implements CarpoolQueueDetailComponent {
  private MembersInjector<CarpoolQueueDetailFragment> fragmentMembersInjector;
  private Provider<CarpoolQueueDetailPresenter> presenterProvider;
  private Provider<CarpoolQueueDetailContract.View> viewProvider;
  private Provider<CarpoolRepository> carpoolRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;

  private DaggerCarpoolQueueDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Each get asks the app component again and throws a NullPointerException if it returns null,
    // so null never reaches the presenter or the fragment.
    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.viewProvider =
        CarpoolQueueDetailModule_ProvideQueueDetailContractViewFactory.create(
            builder.queueDetailModule);
    this.carpoolRepositoryProvider =
        new Factory<CarpoolRepository>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public CarpoolRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getCarpoolRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    // Must come after the three providers it reads are assigned; created earlier, it would receive
    // null references.
    this.presenterProvider =
        CarpoolQueueDetailPresenter_Factory.create(
            MembersInjectors.<CarpoolQueueDetailPresenter>noOp(),
            viewProvider,
            carpoolRepositoryProvider,
            userRepositoryProvider);

    this.fragmentMembersInjector =
        CarpoolQueueDetailFragment_MembersInjector.create(userRepositoryProvider, presenterProvider);
  }

  @Override
  public void inject(CarpoolQueueDetailFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CarpoolQueueDetailModule queueDetailModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder queueDetailModule(CarpoolQueueDetailModule queueDetailModule) {
      this.queueDetailModule = Preconditions.checkNotNull(queueDetailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Fails fast with an IllegalStateException naming the missing dependency, so a half-configured
     * builder never yields a component whose providers hold null.
     */
    public CarpoolQueueDetailComponent build() {
      if (queueDetailModule == null) {
        throw new IllegalStateException(
            CarpoolQueueDetailModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCarpoolQueueDetailComponent(this);
    }
  }
}
