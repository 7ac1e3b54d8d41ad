package com.syrelio.driver.module.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syrelio.driver.data.entity.WxpayInfo;
import com.syrelio.driver.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Billing stand-in for WeChat Pay (the real one hands the order to the WeChat app, whose answer
 * comes back as a PayEvent). No payment can be made here: every pay() answers "unpaid" by posting
 * PayEvent(2) (payment failed) on the main thread after it returns.
 */
public class WxPayUtils {

    private static WxPayUtils instance;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private WxPayUtils(Context context) {
    }

    public static synchronized WxPayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayUtils(context);
        }
        return instance;
    }

    public void pay(WxpayInfo info) {
        handler.post(() -> EventBus.getDefault().post(new PayEvent(2)));
    }
}
