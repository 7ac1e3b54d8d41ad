/*
 * Fills the fragment's two @Inject fields from providers: injectMembers rejects a null instance
 * and then assigns both, while each static helper assigns one field. Every assignment calls the
 * provider's get at that moment.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarpoolQueueDetailFragment_MembersInjector implements MembersInjector<CarpoolQueueDetailFragment> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CarpoolQueueDetailPresenter> presenterProvider;

  public CarpoolQueueDetailFragment_MembersInjector(Provider<UserRepository> userRepositoryProvider, Provider<CarpoolQueueDetailPresenter> presenterProvider) {  
    // Checked only when JVM assertions are enabled; otherwise a null provider only shows up at its
    // first get.
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CarpoolQueueDetailFragment> create(Provider<UserRepository> userRepositoryProvider, Provider<CarpoolQueueDetailPresenter> presenterProvider) {  
      return new CarpoolQueueDetailFragment_MembersInjector(userRepositoryProvider, presenterProvider);
  }

  public static void injectUserRepository(CarpoolQueueDetailFragment instance, Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPresenter(CarpoolQueueDetailFragment instance, Provider<CarpoolQueueDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  @Override
  public void injectMembers(CarpoolQueueDetailFragment instance) {
    // A null target fails fast with a NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.userRepository = userRepositoryProvider.get();
    instance.presenter = presenterProvider.get();
  }

}
