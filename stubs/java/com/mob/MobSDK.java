package com.mob;

import android.content.Context;

/**
 * Stand-in for Mob's MobSDK (social share service, not served): keeps the application context
 * the share platforms work with.
 */
public class MobSDK {

    private static Context context;

    public static synchronized void init(Context ctx) {
        // Only the application context is kept; no app key is read or registered as the SDK's init
        // does.
        Context app = ctx.getApplicationContext();
        context = app != null ? app : ctx;
    }

    public static synchronized Context getContext() {
        return context;
    }
}
