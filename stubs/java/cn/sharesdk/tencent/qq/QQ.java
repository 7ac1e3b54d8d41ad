package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ platform: shares through the app com.tencent.mobileqq.
 */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    @Override
    protected String clientPackage() {
        return "com.tencent.mobileqq";
    }

    @Override
    protected Throwable clientMissing() {
        return new QQClientNotExistException();
    }

    /** Reported when the QQ app is not installed; callers recognise it by class name. */
    public static class QQClientNotExistException extends Exception {
    }
}
