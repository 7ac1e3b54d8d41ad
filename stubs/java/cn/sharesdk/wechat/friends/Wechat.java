package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Wechat platform: shares through the app com.tencent.mm.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    @Override
    protected String clientPackage() {
        return "com.tencent.mm";
    }

    @Override
    protected Throwable clientMissing() {
        return new WechatClientNotExistException();
    }

    /** Reported when the Wechat app is not installed; callers recognise it by class name. */
    public static class WechatClientNotExistException extends Exception {
    }
}
