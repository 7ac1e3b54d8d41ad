/*
 * Holds values that every request needs. appid and key live in static fields for the life of the
 * process. The token and extra headers go through the SP passed to each call, so they survive
 * restarts.
 */
package com.cynemex.network;

import android.text.TextUtils;

import com.cynemex.utils.SP;

/**
 * What every request carries besides its own fields: the app id (set once by the app at start),
 * the sign key (empty) and the login token, kept in {@link SP} so it outlives the process. Extra headers
 * caught from responses (e.g. Cookie) are kept in SP as well.
 */
public class RetrofitRequestTool {

    public static final String KEY_TOKEN = "token";
    private static final String HEADER_PREFIX = "header_";

    /**
     * Not persisted; after the process restarts it stays null until setAppid runs again.
     */
    private static String appid;
    private static String key = "";

    public static void setAppid(String appid) {
        RetrofitRequestTool.appid = appid;
    }

    /**
     * Null until the app sets it; RequestInterceptor then sends no appid.
     */
    public static String getAppid() {
        return appid;
    }

    /**
     * Secret appended to the signed text ("...&key=" + key).
     */
    public static String getKey() {
        return key;
    }

    /**
     * Stores the login token; null or "" logs out.
     */
    public static void saveToken(SP sp, String token) {
        if (TextUtils.isEmpty(token)) {
            // The key is removed rather than stored as "", so every reader of it sees no value.
            sp.remove(KEY_TOKEN);
        } else {
            sp.putString(KEY_TOKEN, token);
        }
    }

    /**
     * The stored token, or null when not logged in.
     */
    public static String getToken(SP sp) {
        String token = sp.getString(KEY_TOKEN, null);
        // A stored "" is also reported as null, so callers only need to test for null.
        return TextUtils.isEmpty(token) ? null : token;
    }

    public static void addHeader(SP sp, String name, String value) {
        // Stored under "header_" plus the name, e.g. "header_Cookie"; a later call with the same
        // name overwrites the value.
        sp.putString(HEADER_PREFIX + name, value);
    }
}
