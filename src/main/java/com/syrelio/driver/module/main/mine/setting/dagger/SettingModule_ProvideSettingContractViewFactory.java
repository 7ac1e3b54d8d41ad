/*
 * Adapts SettingModule.provideView to a Factory so it can be passed wherever a provider is
 * expected. Each get calls the module again and throws a NullPointerException with a message if
 * the module returns null, so consumers never receive a null view.
 */
package com.syrelio.driver.module.main.mine.setting.dagger;

import com.syrelio.driver.module.main.mine.setting.SettingContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingModule_ProvideSettingContractViewFactory
    implements Factory<SettingContract.View> {
  private final SettingModule module;

  public SettingModule_ProvideSettingContractViewFactory(SettingModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public SettingContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SettingContract.View> create(SettingModule module) {
    return new SettingModule_ProvideSettingContractViewFactory(module);
  }
}
