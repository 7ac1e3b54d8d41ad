package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Facebook platform: shares through the app com.facebook.katana.
 */
public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    @Override
    protected String clientPackage() {
        return "com.facebook.katana";
    }

    @Override
    protected Throwable clientMissing() {
        return new FacebookClientNotExistException();
    }

    /** Reported when the Facebook app is not installed; callers recognise it by class name. */
    public static class FacebookClientNotExistException extends Exception {
    }
}
