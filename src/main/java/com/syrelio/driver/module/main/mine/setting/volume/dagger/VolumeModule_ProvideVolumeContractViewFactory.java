/*
 * Adapts the volume module's provideView method into a provider, so the component can pass the
 * view wherever a Provider is required.
 */
package com.syrelio.driver.module.main.mine.setting.volume.dagger;

import com.syrelio.driver.module.main.mine.setting.volume.VolumeContract;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VolumeModule_ProvideVolumeContractViewFactory implements Factory<VolumeContract.View> {
  private final VolumeModule module;

  public VolumeModule_ProvideVolumeContractViewFactory(VolumeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public VolumeContract.View get() {
    // The module is called on each get, and a null view throws NullPointerException with this
    // message, so a missing view fails at the point of use.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<VolumeContract.View> create(VolumeModule module) {
    return new VolumeModule_ProvideVolumeContractViewFactory(module);
  }
}
