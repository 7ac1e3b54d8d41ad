/*
 * Drives the carpool order detail screen through CarpoolDriver, which logs in, opens activities,
 * gives access to the server's orders and is cleaned up after each test. Each test opens the
 * detail for an order uuid and waits until the ongoing or completed holder shows the expected
 * status. Then it acts as the driver would: sliding the SlideView with synthetic touches, clicking
 * phone, navigation, price or complaint, and answering dialogs. Some tests change the server's
 * order first, blanking the mobile or closing the order. Others push a close from CarpoolRoutes to
 * a detail opened from the queue tab. The checks compare server fields, screen texts and the
 * intents that are started.
 */
package com.syrelio.driver.module.order.detail.carpool;

import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.serverOrder;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.syrelio.driver.module.main.home.carpool.CarpoolDriver;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.complain.OrderComplainActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.widget.SlideView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.CarpoolRoutes;

/** The carpool order detail: the ongoing holder (start, complete, navigation), the completed one, and the pushes for the order. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolOrderDetailTest {

    /**
     * This runs after every test, including failed ones, so the next test starts with a clean
     * CarpoolDriver.
     */
    @After
    public void finish() {
        CarpoolDriver.finish();
    }

    /** Logs in and opens the detail of the order, as the list and the popup do. */
    private static CarpoolOrderDetailActivity detail(String orderUuid) throws Exception {
        // Login comes before the detail is opened, because the detail loads its order from the
        // server.
        CarpoolDriver.login();
        // The order is passed under the "ORDER_UUID" extra, the key this screen reads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarpoolOrderDetailActivity.class)
                .putExtra("ORDER_UUID", orderUuid);
        return CarpoolDriver.open(CarpoolOrderDetailActivity.class, intent);
    }

    /**
     * From the queue tab, whose socket service receives the pushes and has saved the driver's position: the
     * order's detail, once its ongoing holder shows this status.
     */
    private static CarpoolOrderDetailActivity detailFromQueueTab(String orderUuid, String status) throws Exception {
        // The queue tab is opened first, so its socket service is running and the driver's
        // position is saved before the detail exists.
        CarpoolDriver.queueTab();
        CarpoolOrderDetailActivity detail = CarpoolDriver.open(CarpoolOrderDetailActivity.class,
                new Intent().putExtra("ORDER_UUID", orderUuid));
        // This waits until the ongoing holder shows the given status, so that holder is already
        // visible.
        Backend.waitFor(() -> status.equals(status(detail.findViewById(R.id.ll_order_ongoing))));
        return detail;
    }

    private static String ongoing(CarpoolOrderDetailActivity detail) {
        return texts(detail.findViewById(R.id.ll_order_ongoing));
    }

    private static String completed(CarpoolOrderDetailActivity detail) {
        return texts(detail.findViewById(R.id.ll_order_completed));
    }

    private static String status(View holder) {
        return ((TextView) holder.findViewById(R.id.tv_status)).getText().toString();
    }

    /** Drags the thumb of the slide bar to its right end. */
    private static void slide(SlideView bar) {
        long t = SystemClock.uptimeMillis();
        // The touches run along the vertical middle of the bar.
        float y = bar.getHeight() / 2f;
        // The drag goes down just inside the left padding, where the thumb starts. It moves to the
        // full width 50 ms later and lifts there at 100 ms.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getPaddingLeft() + 1, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, bar.getWidth(), y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }

    @Test
    public void slidingStartsThenCompletesTheOrder() throws Exception {
        CarpoolOrderDetailActivity detail = detail("cp-order-400");
        View ongoing = detail.findViewById(R.id.ll_order_ongoing);
        SlideView bar = detail.findViewById(R.id.slide_view);
        // A new order opens at the "即将开始" status. The completed holder and the GPS button are
        // hidden until the trip starts.
        Backend.waitFor(() -> "即将开始".equals(status(ongoing)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order_completed).getVisibility());
        assertEquals("出发去接乘客（行程开始）", bar.getContent());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_gps).getVisibility());
        assertTrue(ongoing(detail).contains("尾号5678"));
        assertTrue(ongoing(detail).contains("成人2人,儿童1人"));
        assertTrue(ongoing(detail).contains("行李较多，请提前联系"));

        // The first slide starts the trip. The server's joinStatus becomes 500, the bar gets its
        // completion text and the GPS button shows.
        slide(bar);
        Backend.waitFor(() -> "行程中".equals(status(ongoing)));
        assertEquals(500, serverOrder("cp-order-400").getIntValue("joinStatus"));
        assertEquals("已完成行程", bar.getContent());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_gps).getVisibility());

        // The second slide completes the trip. joinStatus becomes 600, and the completed holder
        // replaces the ongoing one.
        slide(bar);
        View completed = detail.findViewById(R.id.ll_order_completed);
        Backend.waitFor(() -> completed.getVisibility() == View.VISIBLE && "已完成".equals(status(completed)));
        assertEquals(600, serverOrder("cp-order-400").getIntValue("joinStatus"));
        assertEquals(View.GONE, ongoing.getVisibility());
        assertTrue(completed(detail).contains("订单编号：JC2024121001"));
        assertTrue(completed(detail).contains("120.0元"));
    }

    @Test
    public void phoneButtonCallsTheAccountPhoneWhenTheOrderHasNoActualMobile() throws Exception {
        CarpoolDriver.login();
        // The mobile is blanked before the detail opens, so the loaded order has none. The phone
        // button must then offer the account number instead.
        serverOrder("cp-order-400").put("actualPasMob", "");
        CarpoolOrderDetailActivity detail = CarpoolDriver.open(CarpoolOrderDetailActivity.class,
                new Intent().putExtra("ORDER_UUID", "cp-order-400"));
        Backend.waitFor(() -> "即将开始".equals(status(detail.findViewById(R.id.ll_order_ongoing))));

        detail.findViewById(R.id.iv_phone).performClick();
        // Answering the confirmation that shows the number lets the dial intent start.
        OrderTestSupport.confirm("13912345678");
        assertEquals("tel:13912345678", shadowOf(detail).getNextStartedActivity().getDataString());
    }

    @Test
    public void startRefusedForAnOrderClosedMeanwhileShowsWhyAndResetsTheBar() throws Exception {
        CarpoolOrderDetailActivity detail = detail("cp-order-400");
        SlideView bar = detail.findViewById(R.id.slide_view);
        Backend.waitFor(() -> "即将开始".equals(status(detail.findViewById(R.id.ll_order_ongoing))));
        // The order is closed on the server after the screen has loaded it, so the screen still
        // offers the start slide.
        serverOrder("cp-order-400").put("closeStatus", 1);

        slide(bar);
        Backend.waitFor(() -> "订单已取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("即将开始", status(detail.findViewById(R.id.ll_order_ongoing)));
        // the bar is back at its start: another slide goes through to the server again
        ShadowToast.reset();
        slide(bar);
        Backend.waitFor(() -> "订单已取消".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void closePushForTheShownOrderShowsItsNoticeAndFinishes() throws Exception {
        CarpoolOrderDetailActivity detail = detailFromQueueTab("cp-order-400", "即将开始");

        // The close is pushed from the server. The detail must show the reason in a dialog and
        // finish once it is confirmed.
        CarpoolRoutes.close(CarpoolDriver.server, "cp-order-400", "乘客行程取消");
        OrderTestSupport.confirm("订单已关闭：乘客行程取消");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void navigationOptionsRouteFromTheDriverToThePickupOrToTheDestination() throws Exception {
        // cp-order-500 is already in progress, so the GPS button is shown.
        CarpoolOrderDetailActivity detail = detailFromQueueTab("cp-order-500", "行程中");

        detail.findViewById(R.id.iv_gps).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        options.findViewById(R.id.dialog_from_start_button).performClick();
        Intent toPickup = shadowOf(detail).getNextStartedActivity();
        assertEquals(SingleRouteCalculateActivity.class.getName(), toPickup.getComponent().getClassName());
        // The route to the pickup starts at the driver position saved by the queue tab.
        assertEquals(new LatLng(CarpoolDriver.LAT, CarpoolDriver.LNG), toPickup.getParcelableExtra("ORIGIN"));
        assertEquals(new LatLng(24.633925, 118.074417), toPickup.getParcelableExtra("DEST"));

        // Work posted by the first choice is run before the dialog is opened a second time.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.iv_gps).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_end_button).performClick();
        Intent toDestination = shadowOf(detail).getNextStartedActivity();
        assertEquals(SingleRouteCalculateActivity.class.getName(), toDestination.getComponent().getClassName());
        assertEquals(new LatLng(24.509728, 117.687456), toDestination.getParcelableExtra("DEST"));
    }

    @Test
    public void completedOrderOpensItsPriceDetailAndComplaint() throws Exception {
        CarpoolOrderDetailActivity detail = detail("cp-order-600");
        View completed = detail.findViewById(R.id.ll_order_completed);
        Backend.waitFor(() -> "已完成".equals(status(completed)));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_order_ongoing).getVisibility());

        detail.findViewById(R.id.tv_price_detail).performClick();
        Intent price = shadowOf(detail).getNextStartedActivity();
        assertEquals(PriceDetailActivity.class.getName(), price.getComponent().getClassName());
        // The price screen gets the fare as a serialized OrderCostEntity under "PARAMS". Here the
        // total is 110.0 and the first item is the carpool fare.
        OrderCostEntity cost = (OrderCostEntity) price.getSerializableExtra("PARAMS");
        assertEquals(110.0, cost.totalFare, 0.001);
        assertEquals("拼车费", cost.costItems.get(0).item);
        // The price screen is opened with the same intent, to check that it shows the total it was
        // given.
        PriceDetailActivity priceDetail = CarpoolDriver.open(PriceDetailActivity.class, price);
        assertTrue(texts(priceDetail.getWindow().getDecorView()).contains("110.0元"));

        // This tag on the completed holder opens the complaint screen for this order.
        completed.findViewById(R.id.tvTag2).performClick();
        Intent complaint = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderComplainActivity.class.getName(), complaint.getComponent().getClassName());
        assertEquals("cp-order-600", complaint.getStringExtra("ORDER_UUID"));
    }

    @Test
    public void evaluatedAndCancelledOrdersShowTheirStatus() throws Exception {
        // cp-order-700 has been evaluated, so it shows that status and its 55.0 fare.
        CarpoolOrderDetailActivity evaluated = detail("cp-order-700");
        View completed = evaluated.findViewById(R.id.ll_order_completed);
        Backend.waitFor(() -> "已评价".equals(status(completed)));
        assertTrue(completed(evaluated).contains("55.0元"));

        // A second detail is opened in the same session, without logging in again.
        CarpoolOrderDetailActivity cancelled = CarpoolDriver.open(CarpoolOrderDetailActivity.class,
                new Intent().putExtra("ORDER_UUID", "cp-order-closed"));
        View closed = cancelled.findViewById(R.id.ll_order_completed);
        Backend.waitFor(() -> "已取消".equals(status(closed)));
        // a cancelled order without a fare shows no price
        assertEquals(View.GONE, cancelled.findViewById(R.id.ll_price).getVisibility());
    }
}
