/*
 * Walks one taxi order, ord-taxi-200, through every screen of its trip: the detail; the ongoing
 * screen with its call, navigation and slide steps; then fare entry, fare items and payment. After
 * each step the server's stored order is read to check the sub-status it moved to (210, 220, 300,
 * 400). At the end the main status and the driver's balance are checked. Location fixes and time
 * are driven by hand with moveTo and the main looper's clock, and drawsLine tells whether a map or
 * navigation view shows a route. Two more tests cover an order held by another driver, and a
 * closed navigation screen that must not speak again.
 */
package com.syrelio.driver.module.order.detail;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.confirm;
import static com.syrelio.driver.module.order.OrderTestSupport.moveTo;
import static com.syrelio.driver.module.order.OrderTestSupport.next;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.slide;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.ScreenTexts.texts;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.MapView;
import com.syrelio.driver.R;
import com.syrelio.driver.module.account.AccountSteps;
import com.syrelio.driver.data.audio.AudioRecordHelp;
import com.syrelio.driver.module.amap.navi.SingleRouteCalculateActivity;
import com.syrelio.driver.module.main.duty.DutyScreen;
import com.syrelio.driver.module.order.DeviceMicrophone;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;
import com.syrelio.driver.module.order.pay.OrderPayActivity;
import com.syrelio.driver.module.order.price.PriceDetailActivity;
import com.syrelio.driver.module.order.price.PriceInputActivity;
import com.syrelio.driver.module.order.price.PriceSelectActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

/** The trip of an order, from its detail screen to paid, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DeviceMicrophone.class)
public class OrderDetailTripTest {

    @After
    public void close() {
        OrderTestSupport.close();
    }

    /** Whether the view draws a line on the screen (a route on its map). */
    private static boolean drawsLine(View view) {
        // A one-element array is used because the anonymous Canvas can only write through an
        // effectively final local. Only drawPath is recorded, so lines drawn any other way do not
        // count.
        boolean[] line = {false};
        view.draw(new Canvas() {
            @Override
            public void drawPath(Path path, Paint paint) {
                line[0] = true;
            }
        });
        return line[0];
    }

    @Test
    public void tripFromPickupToPaid() {
        StubServer server = OrderTestSupport.login(TAXI);
        OrderTestSupport.goOnDuty(server, "drv-taxi-1");

        // the reservation on the home page opens its detail, with the route on the map
        RecyclerView appointments = OrderTestSupport.main.get().findViewById(R.id.recycler_view);
        // The reservation list fills from the server, so the first row is clicked only once one
        // exists.
        waitFor(() -> appointments.getChildCount() > 0);
        click(appointments.getChildAt(0));
        ActivityController<OrderDetailActivity> detail = open(OrderTestSupport.main.get(), OrderDetailActivity.class);
        waitFor(() -> text(detail.get(), R.id.tv_status).equals("未开始"));
        assertEquals("软件园二期", text(detail.get(), R.id.tv_start));
        MapView map = detail.get().findViewById(R.id.map_view);
        // The route reaches the map only after the route answer arrives, hence the wait.
        waitFor(() -> drawsLine(map));

        // set off to the pickup
        click(detail.get().findViewById(R.id.tv_begin));
        confirm("现在出发去接乘客吗？");
        ActivityController<OrderOngoingActivity> ongoing = open(detail.get(), OrderOngoingActivity.class);
        // The detail is taken through pause, stop and destroy as on leaving it, so only the
        // ongoing screen stays running.
        detail.pause().stop().destroy();
        // 210 is the on-the-way-to-pickup state the confirmed start sets.
        assertEquals(210, order(server, "ord-taxi-200").getIntValue("subStatus"));
        waitFor(() -> text(ongoing.get(), R.id.tv_top_more).equals("去接乘客 尾号2222"));
        // 0.58公里 is the distance left to the pickup; the last test's navigation screen announces
        // it rounded to 0.6公里.
        waitFor(() -> text(ongoing.get(), R.id.tv_left).equals("0.58公里"));

        // the passenger is called on a relay number, after the notice shown the first time
        click(ongoing.get().findViewById(R.id.tv_phone));
        // The relay-number notice appears on the first call. Confirming it leads to an ACTION_CALL
        // whose number is the order's privacyMobile.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_private_number_confirm));
        waitFor(() -> shadowOf(ongoing.get()).peekNextStartedActivity() != null);
        Intent call = shadowOf(ongoing.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + order(server, "ord-taxi-200").getString("privacyMobile"), call.getDataString());

        // navigation to the pickup
        click(ongoing.get().findViewById(R.id.tv_navigate));
        ActivityController<SingleRouteCalculateActivity> navi = open(ongoing.get(), SingleRouteCalculateActivity.class);
        // Navigation counts as running once its view draws the route; it is then closed, so the
        // ongoing screen is again the one in front.
        waitFor(() -> drawsLine(navi.get().findViewById(R.id.navi_view)));
        navi.pause().stop().destroy();

        // arrived at the pickup: the wait fare is polled and shown
        slide(ongoing.get().findViewById(R.id.slide_view));
        waitFor(() -> text(ongoing.get(), R.id.tv_top_more).equals("等待乘客 尾号2222 上车"));
        assertEquals(220, order(server, "ord-taxi-200").getIntValue("subStatus"));
        // The wait fare is requested from order/waitFare.yueyue and shown, 0.0元 right after
        // arrival.
        waitFor(() -> server.requests.contains("order/waitFare.yueyue"));
        waitFor(() -> text(ongoing.get(), R.id.tv_price).equals("0.0元"));

        // the passenger gets on; the trip is recorded, and measured on 16 fixes 75 m apart, 5 s between them
        slide(ongoing.get().findViewById(R.id.slide_view));
        waitFor(() -> text(ongoing.get(), R.id.tv_top_more).equals("去送乘客 尾号2222"));
        assertEquals(300, order(server, "ord-taxi-200").getIntValue("subStatus"));
        for (int i = 1; i <= 16; i++) {
            // Each fix moves 0.0005° north and 0.0005° west. idleFor then advances the main
            // looper's clock by 5 s, so time passes between fixes.
            moveTo(OrderTestSupport.LAT + i * 0.0005, OrderTestSupport.LNG - i * 0.0005);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        }

        // arrive: the server has the distance and the recording, and the local file is gone
        slide(ongoing.get().findViewById(R.id.slide_view));
        ActivityController<OrderDetailActivity> unpaid = open(ongoing.get(), OrderDetailActivity.class);
        ongoing.pause().stop().destroy();
        JSONObject arrived = order(server, "ord-taxi-200");
        assertEquals(400, arrived.getIntValue("subStatus"));
        // 1.13 km fits the 15 gaps between the 16 fixes at about 75 m each: 15 × 75 = 1125 m. The
        // 0.05 tolerance allows for the 75 m being approximate.
        assertEquals(1.13, arrived.getDoubleValue("tripDistance"), 0.05);
        waitFor(() -> order(server, "ord-taxi-200").getJSONArray("records") != null);
        // The recording can reach the server after the arrival, so its entry is awaited before its
        // size is checked.
        assertTrue(order(server, "ord-taxi-200").getJSONArray("records").getJSONObject(0).getIntValue("size") > 0);
        File records = new File(AudioRecordHelp.getCachePath(unpaid.get()));
        // An empty cache directory shows the local recording was removed after the upload.
        waitFor(() -> records.list().length == 0);

        // the fare: the meter and an extra fee, then the items
        waitFor(() -> text(unpaid.get(), R.id.tv_status).equals("未支付"));
        ActivityController<PriceInputActivity> input = open(unpaid.get(), PriceInputActivity.class);
        AccountSteps.type(input.get(), R.id.et_meter, "45");
        AccountSteps.type(input.get(), R.id.et_additional, "5");
        // 45 on the meter plus 5 extra gives the 50.0元 the button shows.
        assertEquals("确认费用 50.0元", text(input.get(), R.id.btn_check));
        click(input.get().findViewById(R.id.btn_check));
        // next returns the intent started for PriceSelectActivity. That screen is built from it
        // only after the server holds the 50.0 total.
        Intent selectIntent = next(input.get(), PriceSelectActivity.class);
        waitFor(() -> order(server, "ord-taxi-200").getDoubleValue("totalFare") == 50.0);
        ActivityController<PriceSelectActivity> select = OrderTestSupport.build(PriceSelectActivity.class, selectIntent);
        waitFor(() -> text(select.get(), R.id.tv_price).equals("50.0"));
        click(select.get().findViewById(R.id.tv_pay_detail));
        ActivityController<PriceDetailActivity> items = open(select.get(), PriceDetailActivity.class);
        // The items screen ends with the total followed by each item: meter 45元, then extra 5元.
        waitFor(() -> texts(items.get().getWindow().getDecorView()).endsWith("| 50.0元 | 打表费用 | 45元 | 附加费 | 5元"));
        items.pause().stop().destroy();

        // paid: the driver took the cash and pays it from his balance; the push tells the detail
        click(select.get().findViewById(R.id.tv_received_cash));
        ActivityController<OrderPayActivity> pay = open(select.get(), OrderPayActivity.class);
        assertEquals("50.0元", text(pay.get(), R.id.tv_price));
        click(pay.get().findViewById(R.id.layout_balance));
        waitFor(() -> pay.get().isFinishing());
        assertTrue(ShadowToast.showedToast("支付成功"));
        assertEquals(4, order(server, "ord-taxi-200").getIntValue("mainStatus"));
        // Received cash is paid from the driver's balance: 356.5 − 50.0 = 306.5, starting from the
        // balance a free cancellation leaves.
        assertEquals(306.5, server.store.byUuid("drv-taxi-1").profile.getDoubleValue("balance"), 0.001);
        // The detail learns of the payment by push and switches to 已支付 without being reopened.
        waitFor(() -> text(unpaid.get(), R.id.tv_status).equals("已支付"));
    }

    @Test
    public void anOrderGivenToAnotherDriverClosesItsDetailAndTripScreens() {
        // The store is changed at login, so the order already belongs to drv-special-1 when either
        // screen loads it.
        OrderTestSupport.login(TAXI, store -> store.order("ord-taxi-200").put("driverUuid", "drv-special-1"));
        ActivityController<OrderDetailActivity> detail = OrderTestSupport.start(OrderDetailActivity.class, "ord-taxi-200");
        // Each screen shows this dialog on finding the order is another driver's; once it is
        // confirmed, the screen is finishing.
        confirm("订单已被其他司机抢走");
        assertTrue(detail.get().isFinishing());

        ActivityController<OrderOngoingActivity> ongoing = OrderTestSupport.start(OrderOngoingActivity.class, "ord-taxi-200");
        confirm("订单已被其他司机抢走");
        assertTrue(ongoing.get().isFinishing());
    }

    @Test
    public void aClosedNavigationScreenStaysSilentWhenTheTripNavigatesOn() {
        StubServer server = OrderTestSupport.login(TAXI);
        OrderTestSupport.goOnDuty(server, "drv-taxi-1");
        ActivityController<OrderDetailActivity> detail = OrderTestSupport.start(OrderDetailActivity.class, "ord-taxi-200");
        waitFor(() -> text(detail.get(), R.id.tv_status).equals("未开始"));
        click(detail.get().findViewById(R.id.tv_begin));
        confirm("现在出发去接乘客吗？");
        ActivityController<OrderOngoingActivity> ongoing = open(detail.get(), OrderOngoingActivity.class);
        detail.pause().stop().destroy();
        waitFor(() -> text(ongoing.get(), R.id.tv_left).equals("0.58公里"));

        // the navigation screen to the pickup announces its start, then is closed
        click(ongoing.get().findViewById(R.id.tv_navigate));
        ActivityController<SingleRouteCalculateActivity> navi = open(ongoing.get(), SingleRouteCalculateActivity.class);
        waitFor(() -> drawsLine(navi.get().findViewById(R.id.navi_view)));
        // Running pending main-looper tasks lets the start announcement be spoken before the
        // screen is destroyed and the spoken list is taken.
        shadowOf(Looper.getMainLooper()).idle();
        navi.pause().stop().destroy();
        List<String> announced = naviStarts();
        assertTrue(announced.contains("开始导航，全程0.6公里"));

        // at the pickup, then the passenger gets on: the trip's map starts navigating to the airport
        slide(ongoing.get().findViewById(R.id.slide_view));
        waitFor(() -> text(ongoing.get(), R.id.tv_top_more).equals("等待乘客 尾号2222 上车"));
        slide(ongoing.get().findViewById(R.id.slide_view));
        // 8.37公里 shows the trip map now routes to the destination.
        waitFor(() -> text(ongoing.get(), R.id.tv_left).equals("8.37公里"));
        shadowOf(Looper.getMainLooper()).idle();
        // After idling, the spoken starts are unchanged, so the destroyed navigation screen made
        // no new announcement when the trip map navigated on.
        assertEquals(announced, naviStarts());
    }

    /** The navigation starts spoken so far. */
    private static List<String> naviStarts() {
        // Keeps only what was spoken starting with 开始导航, in the order DutyScreen.spoken lists it.
        return DutyScreen.spoken().stream().filter(s -> s.startsWith("开始导航")).collect(Collectors.toList());
    }
}
