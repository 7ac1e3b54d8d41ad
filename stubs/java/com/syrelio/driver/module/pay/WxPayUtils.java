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
 * PayEvent(2) (payment failed) on the main thread after it returns. Only a test may make the next
 * payment count as paid, with {@link #confirmNextPaymentForTest()}; no app code calls it.
 */
public class WxPayUtils {

    private static WxPayUtils instance;
    private static boolean nextPaymentConfirmedByTest;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private WxPayUtils(Context context) {
    }

    public static synchronized WxPayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new WxPayUtils(context);
        }
        return instance;
    }

    /** For tests only: the next pay() with an order reports paid (PayEvent(1)), once. */
    public static synchronized void confirmNextPaymentForTest() {
        nextPaymentConfirmedByTest = true;
    }

    public void pay(WxpayInfo info) {
        boolean paid;
        synchronized (WxPayUtils.class) {
            paid = info != null && nextPaymentConfirmedByTest;
            if (paid) nextPaymentConfirmedByTest = false;
        }
        final int result = paid ? 1 : 2;
        handler.post(() -> EventBus.getDefault().post(new PayEvent(result)));
    }
}
