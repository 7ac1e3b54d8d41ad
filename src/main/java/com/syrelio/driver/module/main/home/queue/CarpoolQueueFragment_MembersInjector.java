/*
 * Sets CarpoolQueueFragment's presenter field from a provider. injectMembers delegates to
 * injectFragment, which rejects a null fragment, while the static injectPresenter assigns the
 * field without that check.
 */
package com.syrelio.driver.module.main.home.queue;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CarpoolQueueFragment_MembersInjector implements MembersInjector<CarpoolQueueFragment>
{

    private static final boolean assertionsDisabled = true;

    private final Provider<CarpoolQueuePresenter> presenterProvider;

    public CarpoolQueueFragment_MembersInjector(Provider<CarpoolQueuePresenter> presenterProvider)
    {
        // Java assertions run only when enabled, and with the flag true this one can never fail,
        // so a null provider is stored as given.
        assert assertionsDisabled || presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public void injectFragment(CarpoolQueueFragment instance)
    {
        if (instance != null) {
            // Asks the provider for a presenter on every injection rather than reusing an earlier
            // one.
            instance.presenter = presenterProvider.get();
            return;
        } else {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
    }

    public static MembersInjector<CarpoolQueueFragment> create(Provider<CarpoolQueuePresenter> presenterProvider)
    {
        return new CarpoolQueueFragment_MembersInjector(presenterProvider);
    }

    public static void injectPresenter(CarpoolQueueFragment instance, Provider<CarpoolQueuePresenter> presenterProvider)
    {
        instance.presenter = presenterProvider.get();
    }

    @Override
    public void injectMembers(CarpoolQueueFragment instance)
    {
        injectFragment(instance);
    }

}
