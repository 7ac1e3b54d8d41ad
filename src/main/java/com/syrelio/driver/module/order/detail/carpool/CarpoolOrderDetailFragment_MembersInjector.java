/*
 * Fills the fragment's two injected fields from providers. injectMembers sets both fields and
 * rejects a null fragment, while each static helper sets a single field. Each field receives
 * whatever its provider's get returns at the moment of injection.
 */
package com.syrelio.driver.module.order.detail.carpool;

import com.syrelio.driver.data.user.UserRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarpoolOrderDetailFragment_MembersInjector
    implements MembersInjector<CarpoolOrderDetailFragment> {
  private final Provider<CarpoolOrderDetailPresenter> presenterProvider;
  private final Provider<UserRepository> userRepositoryProvider;

  public CarpoolOrderDetailFragment_MembersInjector(
      Provider<CarpoolOrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // These asserts run only when Java assertions are enabled. Otherwise a null provider is stored
    // and fails later, when get is called on it.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<CarpoolOrderDetailFragment> create(
      Provider<CarpoolOrderDetailPresenter> presenterProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new CarpoolOrderDetailFragment_MembersInjector(presenterProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(CarpoolOrderDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fragment's fields are package-private, which is why this class, in the same package, can
    // assign them directly.
    instance.presenter = presenterProvider.get();
    instance.userRepository = userRepositoryProvider.get();
  }

  public static void injectPresenter(
      CarpoolOrderDetailFragment instance,
      Provider<CarpoolOrderDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectUserRepository(
      CarpoolOrderDetailFragment instance,
      Provider<UserRepository> userRepositoryProvider) {
    instance.userRepository = userRepositoryProvider.get();
  }
}
