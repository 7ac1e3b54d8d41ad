/*
 * Tests the taxi driver's home page through OrderTestSupport, which logs in against a stub server
 * whose store each test can edit first and which is closed after every test. The first test reads
 * today's counts, the pool banner, the appointment list and a message. It then moves the looper on
 * a minute to see the home data requested again, and deletes the message. The other tests follow
 * an upcoming reservation to its detail screen and grab an order from the pool. Request counts and
 * store reads lock on the server's objects, which its own threads change.
 */
package com.syrelio.driver.module.main.home;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.confirm;
import static com.syrelio.driver.module.order.OrderTestSupport.next;
import static com.syrelio.driver.module.order.OrderTestSupport.open;
import static com.syrelio.driver.module.order.OrderTestSupport.order;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static com.syrelio.driver.ScreenTexts.texts;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.pool.PoolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

import stubserver.StubServer;

/** The home page of a taxi driver: today's work, appointments, the order pool and messages. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void close() {
        OrderTestSupport.close();
    }


    /**
     * Counts calls to one path while holding the list's lock, since the server appends to it from
     * its own thread.
     */
    private static long count(StubServer server, String path) {
        synchronized (server.requests) {
            return Collections.frequency(server.requests, path);
        }
    }

    /**
     * The message row showing this text once the list is scrolled below the header and laid out there, or null.
     * Scrolled again on every look: a late answer of the message list (setAll) lays the list out anew, anchored on
     * the header, which holds focus here (Robolectric is not in touch mode), so it is back at the top.
     */
    private static View message(View list, String text) {
        ((XRecyclerView) list).getRecyclerView().scrollToPosition(1);
        // A short idle so the scroll's layout pass runs before the rows are searched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // Null when no laid-out row shows the text, so callers can wait on either outcome.
        return MineTestSupport.rowShowing(list, text);
    }

    @Test
    public void homeShowsTodaysWorkAppointmentsPoolAndMessagesAndRefreshesEveryMinute() {
        StubServer server = OrderTestSupport.login(TAXI,
                store -> store.order("ord-taxi-done-01").put("payTime", System.currentTimeMillis() - 60_000L));
        MainActivity main = OrderTestSupport.main.get();
        waitFor(() -> text(main, R.id.tv_left).equals("1") && text(main, R.id.tv_right).equals("23.0"));
        assertTrue(text(main, R.id.tv_top_info).contains("已出车"));
        // The pool banner counts the orders free to grab; two are expected from the stored data.
        waitFor(() -> text(main, R.id.tv_order_pool).equals("有2个订单可抢"));
        RecyclerView appointments = main.findViewById(R.id.recycler_view);
        waitFor(() -> appointments.getAdapter().getItemCount() == 2);
        View list = main.findViewById(R.id.x_recycler_view);
        // below the header: scrolled to the messages
        waitFor(() -> message(list, "今晚22点至24点系统维护，请提前安排行程。") != null);

        // work info again a minute later
        long homes = count(server, "token/order/taxi/home.yueyue");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> count(server, "token/order/taxi/home.yueyue") > homes);

        // a message deleted from the home page
        click(message(list, "今晚22点至24点系统维护，请提前安排行程。").findViewById(R.id.img_delete));
        waitFor(() -> message(list, "今晚22点至24点系统维护，请提前安排行程。") == null);
        // Locked on the store, which the server thread changes while this reads.
        synchronized (server.store) {
            assertTrue(server.store.data.getJSONObject("mine").getJSONArray("messages").getJSONObject(0)
                    .getBooleanValue("homeDeleted"));
        }
    }

    @Test
    public void aReservationAboutToBeginIsAnnouncedAndOpens() {
        OrderTestSupport.login(TAXI,
                store -> store.order("ord-taxi-appoint").put("deparTime", System.currentTimeMillis() + 10 * 60_000L));
        confirm("您有订单即将开始，请做好接驾准备");
        Intent detail = next(OrderTestSupport.main.get(), OrderDetailActivity.class);
        assertEquals("ord-taxi-appoint", detail.getStringExtra("ORDER_UUID"));
    }

    @Test
    public void theOrderPoolListsTheAreasFreeReservationsAndOneIsGrabbed() {
        // The driver is stored as on duty before login.
        StubServer server = OrderTestSupport.login(TAXI, store -> store.byUuid("drv-taxi-1").profile.put("onDuty", true));
        MainActivity main = OrderTestSupport.main.get();
        waitFor(() -> text(main, R.id.tv_order_pool).equals("有2个订单可抢"));
        click(main.findViewById(R.id.tv_order_pool));
        ActivityController<PoolActivity> pool = open(main, PoolActivity.class);
        View list = pool.get().findViewById(R.id.x_recycler_view);
        waitFor(() -> texts(list).contains("观音山") && texts(list).contains("中山路步行街"));
        // Only the two areas' reservations are listed; 集美学村 must not appear.
        assertFalse(texts(list).contains("集美学村"));

        click(MineTestSupport.rowShowing(list, "观音山"));
        // Confirming the route dialog grabs the order, after which the server records this driver
        // on it.
        confirm("观音山 → 厦门北站");
        Intent detail = next(pool.get(), OrderDetailActivity.class);
        assertEquals("ord-pool-1", detail.getStringExtra("ORDER_UUID"));
        assertEquals("drv-taxi-1", order(server, "ord-pool-1").getString("driverUuid"));
    }

}
