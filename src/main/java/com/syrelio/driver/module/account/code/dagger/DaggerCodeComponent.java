/*
 * Wires the code screen's object graph. A Builder collects a CodeModule and an AppComponent, and
 * build checks that both are set. initialize then chains the providers: the view and the user
 * repository feed the CodePresenter factory, and its provider feeds the CodeFragment members
 * injector. inject fills a fragment's fields through that injector. Each provider is created once
 * per component, in dependency order, because each later provider takes the earlier ones as
 * arguments.
 */
package com.syrelio.driver.module.account.code.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.account.code.CodeContract;
import com.syrelio.driver.module.account.code.CodeFragment;
import com.syrelio.driver.module.account.code.CodeFragment_MembersInjector;
import com.syrelio.driver.module.account.code.CodePresenter;
import com.syrelio.driver.module.account.code.CodePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCodeComponent implements CodeComponent {
  private Provider<CodeContract.View> viewProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CodePresenter> presenterProvider;
  private MembersInjector<CodeFragment> codeFragmentMembersInjector;

  private DaggerCodeComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    this.viewProvider = CodeModule_ProvideViewFactory.create(builder.codeModule);

    // Looks up the repository from the AppComponent on each get instead of caching it, and throws
    // NullPointerException if the lookup returns null.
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

    // MembersInjectors.noOp() here supplies the presenter's members injector ahead of its constructor
    // arguments, matching CodePresenter_Factory.create's parameter order.
    this.presenterProvider =
        CodePresenter_Factory.create(
            MembersInjectors.noOp(), viewProvider, userRepositoryProvider);

    // Must come after presenterProvider is set, because the injector captures that provider
    // reference when it is created.
    this.codeFragmentMembersInjector = CodeFragment_MembersInjector.create(presenterProvider);
  }

  @Override
  public void inject(CodeFragment fragment) {
    codeFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CodeModule codeModule;
    private AppComponent appComponent;

    private Builder() {}

    /**
     * Fails with IllegalStateException naming whichever dependency is still unset; codeModule is
     * checked first, so when both are missing only CodeModule is named.
     */
    public CodeComponent build() {
      if (codeModule == null) {
        throw new IllegalStateException(CodeModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCodeComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so build's null checks only catch setters
     * that were never called.
     */
    public Builder codeModule(CodeModule codeModule) {
      this.codeModule = Preconditions.checkNotNull(codeModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
