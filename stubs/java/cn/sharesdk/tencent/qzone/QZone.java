package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.tencent.qq.QQ;

/**
 * Stand-in for ShareSDK's QZone platform: shares through the app com.tencent.mobileqq.
 * Its app being missing is reported as for QQ.
 */
public class QZone extends Platform {

    public static final String NAME = "QZone";

    @Override
    protected String clientPackage() {
        return "com.tencent.mobileqq";
    }

    @Override
    protected Throwable clientMissing() {
        return new QQ.QQClientNotExistException();
    }
}
