/*
 * Checks the pay screen for a cash order. One path opens it from the detail screen after the
 * cash-receipt confirmation, and another builds it directly with a fixed ORDER_UUID and PRICE. The
 * server's recorded order fields, payCache, payTime and payType, are read back to check what each
 * payment channel caused. The request log shows whether the follow-up calls, pay/callback and
 * removePayCache, were made. Toasts are reset and the request log is cleared between the two
 * flows, so each wait reflects only the current flow.
 */
package com.syrelio.driver.module.order.pay;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.confirm;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.syrelio.driver.R;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.pay.AlipayUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import stubserver.TripRoutes;

/** Paying an order the driver took in cash (DRIVER_PAY): the online channels' answers, and orders already paid. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @After
    public void close() {
        // Runs after every test, so the login and any screens it opened do not leak into the next
        // test.
        OrderTestSupport.close();
    }


    /**
     * This builds the pay screen without going through the detail screen. PRICE is fixed at 29.4,
     * so both orders here are shown with the same amount.
     */
    private static ActivityController<OrderPayActivity> payScreen(String orderUuid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderPayActivity.class)
                .putExtra("ORDER_UUID", orderUuid).putExtra("PRICE", 29.4);
        return OrderTestSupport.build(OrderPayActivity.class, intent);
    }

    @Test
    public void anUnpaidAnswerKeepsThePayScreenAndAPaidOneClosesItAndReportsTheTrade() {
        StubServer server = OrderTestSupport.login(TAXI);
        ActivityController<OrderDetailActivity> detail = OrderTestSupport.start(OrderDetailActivity.class, "ord-taxi-400");
        // The detail screen is ready once tvTag2 offers cash collection. The reminder and cash
        // actions below depend on that state.
        waitFor(() -> text(detail.get(), R.id.tvTag2).equals("现金收款"));
        // the passenger is reminded to pay, once
        click(detail.get().findViewById(R.id.tvTag1));
        waitFor(() -> ShadowToast.showedToast("已提醒乘客尽快支付"));
        // After one reminder the server order's canHurryPay must read 0, which is what limits the
        // reminder to once.
        assertEquals(0, order(server, "ord-taxi-400").getIntValue("canHurryPay"));

        click(detail.get().findViewById(R.id.tvTag2));
        // Cash collection asks for confirmation before the pay screen opens. Only after confirming
        // does the detail screen start OrderPayActivity.
        confirm("确认已收到乘客支付的现金？");
        ActivityController<OrderPayActivity> pay = open(detail.get(), OrderPayActivity.class);
        // The price shown comes from the amount passed in, formatted with a 元 suffix.
        assertEquals("29.4元", text(pay.get(), R.id.tv_price));

        // WeChat Pay answers unpaid: the screen says so and stays
        click(pay.get().findViewById(R.id.layout_wechat));
        // An unpaid answer must produce the 支付失败 toast and leave the screen open, so another
        // channel can still be tried.
        waitFor(() -> ShadowToast.showedToast("支付失败"));
        assertFalse(pay.get().isFinishing());

        // Alipay answers paid: the screen closes and the app asks the server for the trade's result
        AlipayUtils.confirmNextPaymentForTest();
        click(pay.get().findViewById(R.id.layout_alipay));
        // A paid answer finishes the screen. The server must then receive pay/callback and record
        // alipay as the payCache channel.
        waitFor(() -> pay.get().isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
        waitFor(() -> server.requests.contains("pay/callback"));
        assertEquals("alipay", order(server, "ord-taxi-400").getJSONObject("payCache").getString("channel"));
    }

    @Test
    public void anOrderAlreadyPaidCountsAsPaidAndItsPayCacheIsCleared() {
        StubServer server = OrderTestSupport.login(TAXI);
        // settled by the driver before (30002)
        ActivityController<OrderPayActivity> settled = payScreen("ord-taxi-done-01");
        click(settled.get().findViewById(R.id.layout_balance));
        waitFor(() -> settled.get().isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
        waitFor(() -> server.requests.contains("order/removePayCache.yueyue"));
        // After this flow the driver's balance on the server must read 356.5.
        assertEquals(356.5, server.store.byUuid("drv-taxi-1").profile.getDoubleValue("balance"), 0.001);

        // paid by the passenger in the passenger app while the driver was offline (9001)
        server.requests.clear();
        // The passenger pays on the server side first, so the app's WeChat attempt meets an order
        // that is already paid.
        TripRoutes.payByPassenger(server, "ord-taxi-400", "wx");
        ActivityController<OrderPayActivity> paidOnline = payScreen("ord-taxi-400");
        // Without this reset, the 支付成功 toast from the first flow would satisfy the check below on
        // its own.
        ShadowToast.reset();
        click(paidOnline.get().findViewById(R.id.layout_wechat));
        waitFor(() -> paidOnline.get().isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
        waitFor(() -> server.requests.contains("order/removePayCache.yueyue"));
        assertNotNull(order(server, "ord-taxi-400").getLong("payTime"));
        // The server must have set payTime and a payType starting with passenger-, which marks the
        // payment as made by the passenger rather than by the driver.
        assertTrue(order(server, "ord-taxi-400").getString("payType").startsWith("passenger-"));
    }
}
