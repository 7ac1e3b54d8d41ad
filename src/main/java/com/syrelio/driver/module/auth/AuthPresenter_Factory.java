/*
 * Builds an AuthPresenter on each get call by drawing a view, a MegLiveManager and a
 * RecognitionRepository from their providers, passing them to the constructor, then running the
 * members injector over the new instance. Nothing is cached, so every get returns a new presenter
 * with freshly provided dependencies. DaggerAuthComponent creates it with a no-op members
 * injector.
 */
package com.syrelio.driver.module.auth;

import com.megvii.meglive_sdk.manager.MegLiveManager;
import com.syrelio.driver.data.recognition.RecognitionRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AuthPresenter_Factory implements Factory<AuthPresenter> {
  private final MembersInjector<AuthPresenter> membersInjector;
  private final Provider<AuthContract.View> viewProvider;
  private final Provider<MegLiveManager> megLiveManagerProvider;
  private final Provider<RecognitionRepository> recognitionRepositoryProvider;

  /**
   * The asserts run only when JVM assertions are enabled; otherwise a null provider is accepted
   * here and fails later in get.
   */
  public AuthPresenter_Factory(MembersInjector<AuthPresenter> membersInjector, Provider<AuthContract.View> viewProvider, Provider<MegLiveManager> megLiveManagerProvider, Provider<RecognitionRepository> recognitionRepositoryProvider) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert megLiveManagerProvider != null;
    this.megLiveManagerProvider = megLiveManagerProvider;
    assert recognitionRepositoryProvider != null;
    this.recognitionRepositoryProvider = recognitionRepositoryProvider;
  }

  @Override
  public AuthPresenter get() {
    // Providers are called in argument order, view, manager, then repository, and field injection
    // runs only after construction.
    return MembersInjectors.injectMembers(membersInjector, new AuthPresenter(viewProvider.get(), megLiveManagerProvider.get(), recognitionRepositoryProvider.get()));
  }

  public static Factory<AuthPresenter> create(MembersInjector<AuthPresenter> membersInjector, Provider<AuthContract.View> viewProvider, Provider<MegLiveManager> megLiveManagerProvider, Provider<RecognitionRepository> recognitionRepositoryProvider) {  
    return new AuthPresenter_Factory(membersInjector, viewProvider, megLiveManagerProvider, recognitionRepositoryProvider);
  }
}
