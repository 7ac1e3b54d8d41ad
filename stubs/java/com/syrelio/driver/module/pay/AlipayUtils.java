package com.syrelio.driver.module.pay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.syrelio.driver.event.PayEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Billing stand-in for Alipay (the real one opens the Alipay cashier for the trade url and
 * reports its answer as a PayEvent). No payment can be made here: every pay2() answers "unpaid"
 * by posting PayEvent(2) (payment failed) on the main thread after it returns. Only a test may
 * make the next payment count as paid, with {@link #confirmNextPaymentForTest()}; no app code
 * calls it.
 */
public class AlipayUtils {

    private static AlipayUtils instance;
    private static boolean nextPaymentConfirmedByTest;

    private final Handler handler = new Handler(Looper.getMainLooper());

    private AlipayUtils(Context context) {
    }

    public static synchronized AlipayUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AlipayUtils(context);
        }
        return instance;
    }

    /** For tests only: the next pay2() with a trade url reports paid (PayEvent(1)), once. */
    public static synchronized void confirmNextPaymentForTest() {
        nextPaymentConfirmedByTest = true;
    }

    /** Pays the trade at {@code tradeUrl}. */
    public void pay2(String tradeUrl) {
        boolean paid;
        synchronized (AlipayUtils.class) {
            paid = !TextUtils.isEmpty(tradeUrl) && nextPaymentConfirmedByTest;
            if (paid) nextPaymentConfirmedByTest = false;
        }
        final int result = paid ? 1 : 2;
        handler.post(() -> EventBus.getDefault().post(new PayEvent(result)));
    }
}
