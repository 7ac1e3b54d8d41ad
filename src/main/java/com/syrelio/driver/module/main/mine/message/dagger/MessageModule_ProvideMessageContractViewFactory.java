/*
 * Generated Dagger factory whose get() calls the module's provide method on every call with no
 * caching; the component feeds it to the presenter factory as the view dependency.
 */
package com.syrelio.driver.module.main.mine.message.dagger;

import com.syrelio.driver.module.main.mine.message.MessageContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Adapts MessageModule.provideMessageContractView() to a Provider and rejects a null view.
 */
public final class MessageModule_ProvideMessageContractViewFactory
    implements Factory<MessageContract.View> {
  private final MessageModule module;

  public MessageModule_ProvideMessageContractViewFactory(MessageModule module) {
    // Checked only when assertions are on; a null module otherwise surfaces as a
    // NullPointerException on the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public MessageContract.View get() {
    return Preconditions.checkNotNull(
        module.provideMessageContractView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageContract.View> create(MessageModule module) {
    return new MessageModule_ProvideMessageContractViewFactory(module);
  }
}
