/*
 * Dagger members injector that sets HttpsUtil's context field from a Context provider. It can do
 * this through an instance with injectMembers or through the static injectContext helper, and each
 * call asks the provider with get().
 */
package com.syrelio.driver.common.retrofit;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpsUtil_MembersInjector implements MembersInjector<HttpsUtil> {
    /**
     * The static block sets this to true, so the null check in the constructor never throws.
     */
    private static final boolean assertionsDisabled;
    private final Provider<Context> contextProvider;

    public HttpsUtil_MembersInjector(Provider<Context> contextProvider) {
        if (!assertionsDisabled && contextProvider == null) {
            throw new AssertionError();
        }
        this.contextProvider = contextProvider;
    }

    public static MembersInjector<HttpsUtil> create(Provider<Context> contextProvider) {
        return new HttpsUtil_MembersInjector(contextProvider);
    }

    public static void injectContext(HttpsUtil instance, Provider<Context> contextProvider) {
        instance.context = contextProvider.get();
    }

    public void injectMembers(HttpsUtil instance) {
        // A null instance fails at once with a clear NullPointerException instead of failing later
        // on the field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.context = this.contextProvider.get();
    }

    static {
        assertionsDisabled = true;
    }
}
