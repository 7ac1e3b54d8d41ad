package com.syrelio.driver.common.retrofit;

import android.content.Context;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HttpsUtil_MembersInjector implements MembersInjector<HttpsUtil> {
    private static final boolean assertionsDisabled;
    private final Provider<Context> contextProvider;

    public HttpsUtil_MembersInjector(Provider<Context> provider) {
        if (!assertionsDisabled && provider == null) {
            throw new AssertionError();
        }
        this.contextProvider = provider;
    }

    public static MembersInjector<HttpsUtil> create(Provider<Context> provider) {
        return new HttpsUtil_MembersInjector(provider);
    }

    public static void injectContext(HttpsUtil obj, Provider<Context> provider) {
        obj.context = provider.get();
    }

    public void injectMembers(HttpsUtil obj) {
        if (obj == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        obj.context = this.contextProvider.get();
    }

    static {
        assertionsDisabled = true;
    }
}
