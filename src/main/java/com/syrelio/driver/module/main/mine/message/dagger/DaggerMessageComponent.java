/*
 * Generated Dagger component that builds the message list fragment's object graph. Its Builder
 * collects a MessageModule and the AppComponent, initialize chains providers for the view, the
 * user repository and the presenter, and inject assigns the resulting presenter into a
 * MessageFragment. Nothing is resolved while the providers are built; each value is fetched only
 * when a get() call reaches it.
 */
package com.syrelio.driver.module.main.mine.message.dagger;

import com.syrelio.driver.common.dagger.AppComponent;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.main.mine.message.MessageContract;
import com.syrelio.driver.module.main.mine.message.MessageFragment;
import com.syrelio.driver.module.main.mine.message.MessageFragment_MembersInjector;
import com.syrelio.driver.module.main.mine.message.MessagePresenter;
import com.syrelio.driver.module.main.mine.message.MessagePresenter_Factory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wires the message list fragment to its presenter. No provider is scoped, so every inject() call
 * builds a fresh presenter.
 */
public final class DaggerMessageComponent implements MessageComponent {
  /**
   * Reads the view from MessageModule on each get().
   */
  private Provider<MessageContract.View> provideMessageContractViewProvider;

  /**
   * Asks the AppComponent for the repository on each get() and throws if it returns null.
   */
  private Provider<UserRepository> userRepositoryProvider;

  private Provider<MessagePresenter> messagePresenterProvider;

  private MembersInjector<MessageFragment> messageFragmentMembersInjector;

  private DaggerMessageComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The view and repository providers must exist before the presenter factory that captures them,
   * and that factory before the fragment injector.
   */
  private void initialize(final Builder builder) {

    this.provideMessageContractViewProvider =
        MessageModule_ProvideMessageContractViewFactory.create(builder.messageModule);

    this.userRepositoryProvider =
        new Factory<UserRepository>() {
          // The AppComponent is read once, when this factory is created; later builder changes do
          // not reach it.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public UserRepository get() {
            return Preconditions.checkNotNull(
                appComponent.getUserRepository(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // noOp because nothing beyond the constructor arguments is injected into the presenter.
    this.messagePresenterProvider =
        MessagePresenter_Factory.create(
            MembersInjectors.<MessagePresenter>noOp(),
            provideMessageContractViewProvider,
            userRepositoryProvider);

    this.messageFragmentMembersInjector =
        MessageFragment_MembersInjector.create(messagePresenterProvider);
  }

  @Override
  public void inject(MessageFragment fragment) {
    messageFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private MessageModule messageModule;

    private AppComponent appComponent;

    /**
     * Private, so instances come only from DaggerMessageComponent.builder().
     */
    private Builder() {}

    /**
     * Both the module and the AppComponent are required; a missing one throws
     * IllegalStateException naming it.
     */
    public MessageComponent build() {
      if (messageModule == null) {
        throw new IllegalStateException(MessageModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageComponent(this);
    }

    public Builder messageModule(MessageModule messageModule) {
      // Null is rejected here at the setter, so build's checks only catch a setter that was never
      // called.
      this.messageModule = Preconditions.checkNotNull(messageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
