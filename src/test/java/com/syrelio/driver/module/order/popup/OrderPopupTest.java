/*
 * Checks the order popup end to end. A driver goes on duty through DutyScreen, and orders are
 * placed on a local server that pushes them over the socket. The duty tab then starts
 * OrderPopupActivity. The test catches that intent, pauses the tabs and builds the popup itself,
 * and it advances the main looper clock with tick to run the popup's countdowns. Server state is
 * changed between steps, such as cancelling, booking or grabbing by another driver, or swapping
 * the grab route. This triggers each failure message, and popupClosed resumes the tabs so the next
 * push can pop up.
 */
package com.syrelio.driver.module.order.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.utils.SP;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.duty.DutyScreen;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Subscription;

import stubserver.OrderRoutes;
import stubserver.Store;
import stubserver.StubServer;

/** Orders placed on the stand-in server reach the on-duty driver by socket and pop up to be grabbed or ignored. */
@RunWith(RobolectricTestRunner.class)
public class OrderPopupTest {

    private DutyScreen screen;
    /**
     * Non-null only while a popup built by the test is alive. popupClosed sets it back to null so
     * the cleanup does not destroy it twice.
     */
    private ActivityController<OrderPopupActivity> popup;

    @After
    public void close() {
        // The popup is torn down before the screen is closed. Both checks allow for a test that
        // failed before creating them.
        if (popup != null) popup.pause().stop().destroy();
        if (screen != null) screen.close();
    }

    /** The passenger's call: a real-time order from 软件园二期 (1.2 km from the driver) to 厦门北站. */
    private String placeOrder() {
        return placeOrder(new JSONObject());
    }

    /** The same order with other fields (e.g. a reservation's typeTime and deparTime). */
    private String placeOrder(JSONObject fields) {
        // These defaults describe one fixed real-time order. The assertions on the popup texts and
        // on the spoken report depend on these addresses and this distance from the driver.
        JSONObject order = new JSONObject();
        order.put("originAddress", "软件园二期");
        order.put("originDetailAddress", "思明区观日路24号");
        order.put("originLat", 24.4884);
        order.put("originLng", 118.1160);
        order.put("destAddress", "厦门北站");
        order.put("destDetailAddress", "集美区后溪镇");
        order.put("destLat", 24.6339);
        order.put("destLng", 118.0744);
        order.put("planTrip", "21.6");
        order.put("totalFare", 56.0);
        // putAll runs after the defaults, so fields passed in replace them. For example, typeTime
        // 2 and a deparTime turn the call into a reservation.
        order.putAll(fields);
        // New orders are appended, so the store's size before placing the order is the index the
        // new order will have.
        int before = screen.server.store.orders().size();
        List<String> told = OrderRoutes.placeOrder(screen.server, order);
        // Exactly one driver, the on-duty one, must be told of the order. Any other list fails
        // here instead of later.
        assertEquals(List.of(screen.driverUuid), told);
        return screen.server.store.orders().getJSONObject(before).getString("uuid");
    }

    /** Waits for the duty tab to open the popup of this order, and shows it over the (paused) tabs. */
    private void awaitPopup(String orderUuid) {
        // peekNextStartedActivity waits without consuming the intent. getNextStartedActivity then
        // takes it, so later checks on the main activity start from an empty queue.
        Backend.waitFor(() -> shadowOf(screen.main.get()).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen.main.get()).getNextStartedActivity();
        assertEquals(OrderPopupActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(orderUuid, next.getStringExtra(OrderPopupActivity.orderUuidExtra));
        // Pausing the tabs mirrors the popup coming to the front. popupClosed resumes them.
        screen.main.pause();
        popup = Robolectric.buildActivity(OrderPopupActivity.class, next).setup();
        // The popup loads the order on its own. Its start address appearing means that load has
        // finished.
        Backend.waitFor(() -> text(R.id.tv_start).equals("软件园二期"));
    }

    /** The popup closes; the tabs come back to the front. */
    private void popupClosed() {
        Backend.waitFor(() -> popup.get().isFinishing());
        // The test must destroy the finishing popup itself, because the popup was built by hand
        // and is not driven by a real activity stack.
        popup.pause().stop().destroy();
        popup = null;
        screen.main.resume();
    }

    private String text(int id) {
        return ((TextView) popup.get().findViewById(id)).getText().toString();
    }

    private void tick(int seconds) {
        // idleFor moves the main looper's clock forward and runs every delayed task that falls
        // due, which is how the popup's countdowns advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void pushedOrderPopsUpSpeaksCountsDownAndIsGrabbed() {
        screen = DutyScreen.open("13800000001");
        screen.goOnDuty();
        String uuid = placeOrder();
        awaitPopup(uuid);

        assertEquals("厦门北站", text(R.id.tv_end));
        assertTrue(text(R.id.tv_title).matches("实时单，距您1\\.\\d+公里"));
        // The spoken report gives the distance with two decimals, while the title is only checked
        // for 1. followed by digits.
        Backend.waitFor(() -> DutyScreen.spoken().stream().anyMatch(s -> s.matches("实时单，距您1\\.\\d\\d公里，从软件园二期到厦门北站")));
        // 3 s to read, then 15 s to grab
        tick(1);
        // One second into the 3 s reading countdown, the button shows 2 and stays disabled.
        assertEquals("2", text(R.id.tv_grab));
        assertFalse(popup.get().findViewById(R.id.tv_grab).isEnabled());
        // Four seconds in total means the reading countdown ended at 3 s and the 15 s grab
        // countdown has run 1 s. So the button is enabled and shows 14.
        tick(3);
        assertTrue(popup.get().findViewById(R.id.tv_grab).isEnabled());
        assertEquals("抢单\n14", text(R.id.tv_grab));

        popup.get().findViewById(R.id.tv_grab).performClick();
        Backend.waitFor(() -> popup.get().isFinishing());
        Intent next = shadowOf(popup.get()).getNextStartedActivity();
        assertEquals(OrderOngoingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(DutyScreen.spoken().contains("抢单成功，请尽快联系乘客"));
        // A successful grab must assign the order to this driver on the server and set its
        // subStatus to 210.
        JSONObject order = screen.server.store.order(uuid);
        assertEquals(screen.driverUuid, order.getString("driverUuid"));
        assertEquals(210, order.getIntValue("subStatus"));
        // the socket reports the dispatch and the set-off for the order
        Backend.waitFor(() -> screen.frames("UPLOAD_LOCATION").stream().anyMatch(f -> "SJCF".equals(f.getString("positionType"))
                && uuid.equals(f.getString("orderUuid"))));
    }

    @Test
    public void grabRefusedAsInvalidOrAsConflictShowsWhyAndCloses() {
        screen = DutyScreen.open("13800000001");
        screen.goOnDuty();
        // the passenger cancels while the popup is shown
        String cancelled = placeOrder();
        awaitPopup(cancelled);
        // Three seconds of reading must pass before the grab button is enabled, so the click below
        // is really sent.
        tick(3);
        // Setting mainStatus 5 on the server while the popup is shown makes the grab answer
        // invalid. The popup then shows 订单失效 and 订单已取消.
        screen.server.store.order(cancelled).put("mainStatus", 5);
        popup.get().findViewById(R.id.tv_grab).performClick();
        Backend.waitFor(() -> popup.get().findViewById(R.id.layout_fail).getVisibility() == View.VISIBLE);
        assertEquals("订单失效", text(R.id.tv_fail_title));
        assertEquals("订单已取消", text(R.id.tv_fail));
        // After a refusal the button counts down to closing, showing 关闭 and 0 to 3 seconds. Three
        // more seconds of ticks close the popup.
        assertTrue(text(R.id.tv_grab).matches("关闭\n[0-3]"));
        tick(3);
        popupClosed();

        // the driver already has a reservation at about the time of the next one
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        // The booked order belongs to this driver, departs in 24 hours and has order number
        // YY0001. The failure text must quote that number.
        JSONObject booked = new JSONObject();
        booked.put("uuid", "ord-booked");
        booked.put("orderNo", "YY0001");
        booked.put("driverUuid", screen.driverUuid);
        booked.put("mainStatus", 2);
        booked.put("subStatus", 200);
        booked.put("typeTime", 2);
        booked.put("deparTime", tomorrow);
        screen.server.store.orders().add(booked);
        JSONObject reservation = new JSONObject();
        reservation.put("typeTime", 2);
        // The new reservation departs 30 minutes after the booked one. That is close enough for
        // the server to refuse the grab as a time conflict.
        reservation.put("deparTime", tomorrow + 30 * 60 * 1000L);
        String conflicting = placeOrder(reservation);
        awaitPopup(conflicting);
        tick(3);
        popup.get().findViewById(R.id.tv_grab).performClick();
        Backend.waitFor(() -> popup.get().findViewById(R.id.layout_fail).getVisibility() == View.VISIBLE);
        assertEquals("订单冲突", text(R.id.tv_fail_title));
        assertEquals("与您的订单YY0001时间冲突", text(R.id.tv_fail));
        // A conflicting grab must leave the order unassigned, with an empty driverUuid.
        assertTrue(screen.server.store.order(conflicting).getString("driverUuid").isEmpty());
        tick(3);
        popupClosed();
    }

    @Test
    public void orderTakenBeforeThePopupLoadsShowsItInvalid() {
        screen = DutyScreen.open("13800000001");
        screen.goOnDuty();
        // The second driver is put on duty so the server accepts that driver's grab of the same
        // order.
        Store.Driver other = screen.server.store.byMobile("13800000009");
        other.profile.put("onDuty", true);
        String uuid = placeOrder();
        // The test only peeks, so the popup's intent stays queued and is used later, after the
        // order is already taken.
        Backend.waitFor(() -> shadowOf(screen.main.get()).peekNextStartedActivity() != null);
        // another driver grabs it first (the stand-in for that driver's own grab request)
        synchronized (screen.server.store) {
            try {
                // The grab can throw checked exceptions, and a lambda-free test body cannot
                // declare them here. They are rethrown as AssertionError so the test fails.
                OrderRoutes.grab(screen.server, other, uuid);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        // the app has the pushes of the order (new, then taken: 1013) before the popup shows
        Backend.waitFor(() -> screen.frames("PUSH_RESPONSE").size() == 2);
        Intent next = shadowOf(screen.main.get()).getNextStartedActivity();
        screen.main.pause();
        // The popup is built only now, so its first load already meets the taken order. It must
        // show the failure, speak it and hide the ignore button.
        popup = Robolectric.buildActivity(OrderPopupActivity.class, next).setup();
        Backend.waitFor(() -> popup.get().findViewById(R.id.layout_fail).getVisibility() == View.VISIBLE);
        assertEquals("订单已被其他司机抢走", text(R.id.tv_fail));
        assertEquals(View.GONE, popup.get().findViewById(R.id.tv_ignore).getVisibility());
        assertTrue(DutyScreen.spoken().contains("订单已被其他司机抢走"));
        tick(3);
        popupClosed();
    }

    @Test
    public void ignoredOrderIsListedAndNotShownAgain() {
        screen = DutyScreen.open("13800000001");
        screen.goOnDuty();
        String ignored = placeOrder();
        awaitPopup(ignored);
        // Ignoring must close the popup and store the order's uuid, alone, in the IGNORING_ORDER
        // list in shared preferences.
        popup.get().findViewById(R.id.tv_ignore).performClick();
        popupClosed();
        assertEquals(List.of(ignored), new SP(RuntimeEnvironment.getApplication()).getList("IGNORING_ORDER", String.class));
        // back on the tab, it takes the next push once its check 2 s after resuming finds no order waiting
        Object presenter = ReflectionHelpers.getField(screen.fragment, "presenter");
        Backend.waitFor(() -> ReflectionHelpers.<Boolean>getField(presenter, "idle"));

        // pushed again it is passed over (else it would open and keep the next one waiting); the next order pops up
        JSONObject data = new JSONObject();
        data.put("orderUuid", ignored);
        data.put("report", screen.server.store.order(ignored).getString("report"));
        // Push type 2000 with the ignored order's uuid and report repeats the original push for
        // the same order.
        screen.server.push().push(screen.driverUuid, 2000, data);
        // The second PUSH_RESPONSE frame shows the repeated push was answered. Placing another
        // order then checks that the tab still opens the next popup.
        Backend.waitFor(() -> screen.frames("PUSH_RESPONSE").size() == 2);
        String next = placeOrder();
        awaitPopup(next);
    }

    @Test
    public void grabFailingForAnotherReasonCanBeRetriedAndThePopupStillClosesOnTime() {
        screen = DutyScreen.open("13800000001");
        screen.goOnDuty();
        String uuid = placeOrder();
        awaitPopup(uuid);
        tick(3);
        AtomicInteger grabs = new AtomicInteger();
        // The grab route is replaced so that every grab counts itself and fails with ApiError 500.
        // Its message must appear as a toast.
        screen.server.route("token/order/taxi/grab.yueyue", r -> {
            grabs.incrementAndGet();
            throw new StubServer.ApiError(500, "系统繁忙，请稍后再试");
        });
        // The finally block puts back the normal grab route even if a wait below fails, so later
        // tests grab normally.
        try {
            popup.get().findViewById(R.id.tv_grab).performClick();
            Backend.waitFor(() -> "系统繁忙，请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
            popup.get().findViewById(R.id.tv_grab).performClick();
            // A second click reaching the server, with grabs at 2, proves the button stays usable
            // after this kind of failure.
            Backend.waitFor(() -> grabs.get() == 2);
        } finally {
            screen.server.route("token/order/taxi/grab.yueyue", r -> OrderRoutes.grab(screen.server, r.driver, r.get("orderUuid")));
        }
        // Together with the 3 s tick before the clicks, 16 s more passes the end of the 15 s grab
        // countdown, so the popup must close by itself.
        tick(16);
        popupClosed();
    }

    @Test
    public void pushOfAnOrderTheServerDoesNotKnowLeavesTheTabFreeForTheNextOrder() {
        screen = DutyScreen.open("13800000001");
        screen.goOnDuty();
        // the tab's check 2 s after resuming has found no order waiting
        Object presenter = ReflectionHelpers.getField(screen.fragment, "presenter");
        // The unsubscribed pollSubscription marks the tab's check after resuming as finished. Only
        // then is the push sent, so it is handled as a fresh push.
        Backend.waitFor(() -> ReflectionHelpers.<Subscription>getField(presenter, "pollSubscription").isUnsubscribed());

        JSONObject data = new JSONObject();
        data.put("orderUuid", "ord-unknown");
        data.put("report", "实时单，从软件园二期到厦门北站");
        screen.server.push().push(screen.driverUuid, 2000, data);
        // its detail is refused (the order is gone) and nothing opens
        Backend.waitFor(() -> ShadowLog.getLogsForTag("KLog").stream().anyMatch(l -> l.msg.contains("订单不存在")));
        // No activity may start for that order, and placing a real order afterwards must still pop
        // up normally.
        assertNull(shadowOf(screen.main.get()).peekNextStartedActivity());

        String next = placeOrder();
        awaitPopup(next);
    }

    @Test
    public void lockedScreenNotificationsOfAnAssignmentAndACancellationOpenTheirOwnOrders() {
        screen = DutyScreen.open("13800000001");
        screen.goOnDuty();
        Context app = RuntimeEnvironment.getApplication();
        // Restricted input mode makes the keyguard report a locked screen. Pushes 2001 and 2002
        // must then raise notifications instead of opening screens.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        JSONObject assigned = new JSONObject();
        assigned.put("orderUuid", "ord-assigned");
        assigned.put("report", "您有一个新的系统派单");
        screen.server.push().push(screen.driverUuid, 2001, assigned);
        Backend.waitFor(() -> shadowOf(notifications).getNotification(2001) != null);
        JSONObject cancelled = new JSONObject();
        cancelled.put("orderUuid", "ord-cancelled");
        cancelled.put("report", "乘客已取消订单");
        screen.server.push().push(screen.driverUuid, 2002, cancelled);
        Backend.waitFor(() -> shadowOf(notifications).getNotification(2002) != null);

        // Each notification is looked up under its push type number as its id. The intent it would
        // send must carry the order's own uuid.
        assertEquals("ord-assigned", shadowOf(shadowOf(notifications).getNotification(2001).contentIntent)
                .getSavedIntent().getStringExtra("ORDER_UUID"));
        assertEquals("ord-cancelled", shadowOf(shadowOf(notifications).getNotification(2002).contentIntent)
                .getSavedIntent().getStringExtra("ORDER_UUID"));
    }
}
