package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Stand-in for ShareSDK's WechatMoments platform: shares through the app com.tencent.mm.
 * Its app being missing is reported as for Wechat.
 */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    @Override
    protected String clientPackage() {
        return "com.tencent.mm";
    }

    @Override
    protected Throwable clientMissing() {
        return new Wechat.WechatClientNotExistException();
    }
}
