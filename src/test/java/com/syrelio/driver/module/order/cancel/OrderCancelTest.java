/*
 * Exercises OrderCancelActivity opened the real way, from the detail screen's tvTag3 button.
 * Before opening it, the test moves order ord-taxi-200 into waiting at the pickup for a chosen
 * number of minutes. The reasons and the description come from the server. One case cancels free
 * of charge because the passenger counts as late; the other charges the fee shown before
 * confirming. Each case then checks the stored order's status and message and the driver's
 * balance.
 */
package com.syrelio.driver.module.order.cancel;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.confirm;
import static com.syrelio.driver.module.order.OrderTestSupport.dialog;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.R;
import com.syrelio.driver.module.account.AccountSteps;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Cancelling an order while waiting at the pickup, with a reason the server offers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp") // a phone's screen: the reasons, the remark and the button at once
public class OrderCancelTest {

    @After
    public void close() {
        OrderTestSupport.close();
    }


    /** The driver has been waiting at the pickup of ord-taxi-200 for this many minutes; opens the cancel screen from its detail. */
    private static ActivityController<OrderCancelActivity> waitedAndCancel(StubServer server, int minutes) {
        // Both fields change while the store's lock is held, so code that also locks the store
        // never sees one field changed without the other. Sub-status 220 is the waiting-at-pickup
        // state the trip test reaches by sliding on arrival.
        synchronized (server.store) {
            JSONObject order = server.store.order("ord-taxi-200");
            order.put("subStatus", 220);
            // The arrival time is set minutes × 60 000 ms in the past, computed in long. With 6
            // minutes, the driver arrived 360 000 ms ago.
            order.put("pickupArriveTime", System.currentTimeMillis() - minutes * 60_000L);
        }
        ActivityController<OrderDetailActivity> detail = OrderTestSupport.start(OrderDetailActivity.class, "ord-taxi-200");
        // The button is clicked only once it reads 取消订单, that is, once the detail has loaded the
        // waiting order.
        waitFor(() -> text(detail.get(), R.id.tvTag3).equals("取消订单"));
        click(detail.get().findViewById(R.id.tvTag3));
        ActivityController<OrderCancelActivity> cancel = open(detail.get(), OrderCancelActivity.class);
        RecyclerView reasons = cancel.get().findViewById(R.id.recycler_view);
        // Five reason rows and a non-empty description mean both server answers have arrived and
        // been laid out.
        waitFor(() -> reasons.getChildCount() == 5 && text(cancel.get(), R.id.tv_description).length() > 0);
        return cancel;
    }

    @Test
    public void theDriverCancelsWithAReasonAfterThePassengerIsLate() {
        StubServer server = OrderTestSupport.login(TAXI);
        ActivityController<OrderCancelActivity> cancel = waitedAndCancel(server, 6);
        // After 6 minutes of waiting, the passenger is shown as 3 minutes late, and the cancel fee
        // line stays hidden.
        assertEquals("乘客已迟到3分钟，现在取消不计入您的责任。", text(cancel.get(), R.id.tv_description));
        assertEquals(View.GONE, cancel.get().findViewById(R.id.tv_cancel_fare).getVisibility());

        // nothing chosen: refused before any request
        click(cancel.get().findViewById(R.id.tv_submit));
        assertTrue(ShadowToast.showedToast("请选择或填写取消原因"));

        RecyclerView reasons = cancel.get().findViewById(R.id.recycler_view);
        // Row 1 is 联系不上乘客. The stored message is that reason, a comma, then the typed remark.
        click(reasons.getChildAt(1));
        AccountSteps.type(cancel.get(), R.id.et_remark, "电话无人接听");
        click(cancel.get().findViewById(R.id.tv_submit));
        confirm("确定取消该订单吗？");
        waitFor(() -> cancel.get().isFinishing());
        assertTrue(ShadowToast.showedToast("订单已取消"));
        JSONObject cancelled = order(server, "ord-taxi-200");
        assertEquals(5, cancelled.getIntValue("mainStatus"));
        assertEquals("联系不上乘客，电话无人接听", cancelled.getString("cancelMsg"));
        // Compare with the fee case below, which ends at 351.5: 356.5 − 5.0, the fee shown on its
        // screen.
        assertEquals(356.5, server.store.byUuid("drv-taxi-1").profile.getDoubleValue("balance"), 0.001);
    }

    @Test
    public void cancellingBeforeThePassengerIsLateCostsTheFeeShownFirst() {
        StubServer server = OrderTestSupport.login(TAXI);
        // One minute of waiting is before the passenger counts as late, so the screen shows a 5.0
        // fee.
        ActivityController<OrderCancelActivity> cancel = waitedAndCancel(server, 1);
        assertEquals("取消费用：5.0元", text(cancel.get(), R.id.tv_cancel_fare));

        RecyclerView reasons = cancel.get().findViewById(R.id.recycler_view);
        click(reasons.getChildAt(2));
        click(cancel.get().findViewById(R.id.tv_submit));
        // The confirmation repeats the same 5.0 fee. With no remark typed, the stored message is
        // the reason alone.
        click(dialog("取消该订单需支付5.0元，确定取消吗？").findViewById(R.id.tv_confirm));
        waitFor(() -> cancel.get().isFinishing());
        assertEquals("乘客要求取消", order(server, "ord-taxi-200").getString("cancelMsg"));
        assertEquals(351.5, server.store.byUuid("drv-taxi-1").profile.getDoubleValue("balance"), 0.001);
    }
}
