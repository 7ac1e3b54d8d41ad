/*
 * Tests the carpool home on the main screen's first tab against the test server's seeded data. It
 * covers the two orders being started and completed through their status button, a message being
 * read and deleted, and server pushes that close or reassign orders. Each test logs in through
 * CarpoolDriver and polls both server state and the screen with Backend.waitFor. Order rows are
 * found by the text of their start address, so the tests do not depend on the row order on screen.
 */
package com.syrelio.driver.module.main.home.carpool;

import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.rows;
import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.server;
import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.serverOrder;
import static com.syrelio.driver.ScreenTexts.texts;
import static com.syrelio.driver.module.order.OrderTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.mine.message.details.MessageDetailsActivity;
import com.syrelio.driver.module.order.detail.carpool.CarpoolOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stubserver.CarpoolRoutes;
import stubserver.MineRoutes;

/** The carpool driver's home: on duty, the orders to serve (start, complete), messages, order pushes. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolHomeTest {

    /**
     * Runs even after a failed test, so one test's socket and screens never reach the next test's
     * server.
     */
    @After
    public void finish() {
        CarpoolDriver.finish();
    }

    /** The home's order rows (header list), after the orders have loaded. */
    private static RecyclerView orders(MainActivity main) {
        return main.findViewById(R.id.recycler_view);
    }

    /** The order row whose start is the given address. */
    private static View row(MainActivity main, String start) {
        RecyclerView list = orders(main);
        // rows(list) is evaluated again on every pass, laying the list out each time, so the bound
        // follows the current adapter contents.
        for (int i = 0; i < rows(list); i++) {
            View row = list.getChildAt(i);
            if (start.equals(((TextView) row.findViewById(R.id.tv_start)).getText().toString())) {
                return row;
            }
        }
        // The message lists every row's text, so a mismatch shows what was actually on screen.
        throw new AssertionError("no order row from " + start + ": " + texts(list));
    }

    /** The message row (below the header) showing the text, or null. */
    private static View messageRow(RecyclerView list, String text) {
        for (int i = 0; i < rows(list); i++) {
            // Only message rows carry the delete icon, so header and order rows are skipped even
            // if their text matches.
            if (list.getChildAt(i).findViewById(R.id.img_delete) != null && texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Reads the label of the row's action button. The tests drive orders by clicking this same
     * tv_status view.
     */
    private static String status(MainActivity main, String start) {
        return ((TextView) row(main, start).findViewById(R.id.tv_status)).getText().toString();
    }

    @Test
    public void homeOrderIsStartedThenCompleted() throws Exception {
        MainActivity main = CarpoolDriver.main();
        // Waits on the adapter's item count, which reflects loaded data before any layout has
        // happened.
        Backend.waitFor(() -> orders(main).getAdapter().getItemCount() == 2);
        // the arranged order (400) and the ongoing one (500), earliest departure first
        assertEquals("出发去接乘客", status(main, "软件园二期"));
        assertEquals("完成订单", status(main, "厦门北站"));
        assertTrue(texts(row(main, "软件园二期")).contains("乘客手机：13912345678"));

        // Starting the arranged order should move its server joinStatus from 400 to 500. A later
        // completion moves it to 600, and the label is expected to follow each change.
        row(main, "软件园二期").findViewById(R.id.tv_status).performClick();
        Backend.waitFor(() -> serverOrder("cp-order-400").getIntValue("joinStatus") == 500);
        Backend.waitFor(() -> "完成订单".equals(status(main, "软件园二期")));

        row(main, "软件园二期").findViewById(R.id.tv_status).performClick();
        // Completing first asks for confirmation. getLatestDialog returns the dialog shown most
        // recently.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确认乘客已全部送达，完成订单？"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> serverOrder("cp-order-400").getIntValue("joinStatus") == 600);
        // The completed order leaves the list, so the count drops from 2 to 1 and only the ongoing
        // order remains.
        Backend.waitFor(() -> orders(main).getAdapter().getItemCount() == 1);
        assertEquals("完成订单", status(main, "厦门北站"));
        // the day's figures count it at the next refresh (once a minute)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // After one completed order, the left figure is expected to read 1 and the right one
        // 120.0.
        Backend.waitFor(() -> text(main, R.id.tv_left).equals("1") && text(main, R.id.tv_right).equals("120.0"));

        // a row opens the order's detail
        row(main, "厦门北站").performClick();
        // The detail intent must carry the clicked row's order in ORDER_UUID, checked below.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CarpoolOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cp-order-500", detail.getStringExtra("ORDER_UUID"));
    }

    @Test
    public void firstLocationFixOfTheSocketServicePutsTheDriverOnDuty() throws Exception {
        // the queue tab starts the socket service; its first good fix reaches the home
        CarpoolDriver.queueTab();
        // The onDuty flag is set on the server's profile only when the socket service reports a
        // fix. The coordinates must match the position set at login.
        Backend.waitFor(() -> server.store.byUuid(CarpoolDriver.UUID).profile.getBooleanValue("onDuty"));
        JSONObject profile = server.store.byUuid(CarpoolDriver.UUID).profile;
        assertEquals(CarpoolDriver.LAT, profile.getDoubleValue("lat"), 1e-6);
        assertEquals(CarpoolDriver.LNG, profile.getDoubleValue("lng"), 1e-6);
    }

    @Test
    public void unreadMessageIsShownThenReadAndDeleted() throws Exception {
        // Only logs in here. The main screen is opened after the message exists, so its first load
        // already includes it.
        Intent start = CarpoolDriver.login();
        // Returns the server's own record of the message, so its status and homeDeleted fields can
        // be polled directly.
        JSONObject message = MineRoutes.sendMessage(server, CarpoolDriver.UUID, 1, "系统通知",
                "明日起厦门至泉州拼车线路调整上车点", null);
        MainActivity main = CarpoolDriver.open(MainActivity.class, start);
        RecyclerView list = ((XRecyclerView) main.findViewById(R.id.x_recycler_view)).getRecyclerView();
        Backend.waitFor(() -> messageRow(list, "明日起厦门至泉州拼车线路调整上车点") != null);
        // A one-element array, because the anonymous observer can only change a value held by an
        // effectively final reference.
        int[] reloads = {0};
        // Registered after the first load, so only reloads triggered by later actions are counted.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        messageRow(list, "明日起厦门至泉州拼车线路调整上车点").performClick();
        assertEquals(MessageDetailsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Backend.waitFor(() -> message.getIntValue("status") == 2);
        // marking it read reloads the messages
        Backend.waitFor(() -> reloads[0] > 0);

        // Looked up again after the reload instead of reusing the earlier row view.
        messageRow(list, "明日起厦门至泉州拼车线路调整上车点").findViewById(R.id.img_delete).performClick();
        Backend.waitFor(() -> message.getBooleanValue("homeDeleted"));
        Backend.waitFor(() -> messageRow(list, "明日起厦门至泉州拼车线路调整上车点") == null);
    }

    @Test
    public void closedOrReassignedOrderPushesNoticeAndReloadTheHome() throws Exception {
        // queueTab() is used so that the socket service runs and pushes reach the app; the first
        // tab is then selected to show the home.
        MainActivity main = CarpoolDriver.queueTab();
        main.findViewById(R.id.main_tab_first).performClick();
        Backend.waitFor(() -> orders(main).getAdapter().getItemCount() == 2);

        // Closing the order on the server is expected to push a notice and reload the home,
        // dropping the list from 2 rows to 1.
        CarpoolRoutes.close(server, "cp-order-400", "乘客行程取消");
        Backend.waitFor(() -> orders(main).getAdapter().getItemCount() == 1);
        Dialog closed = ShadowDialog.getLatestDialog();
        assertTrue(texts(closed.getWindow().getDecorView()).contains("订单已关闭：乘客行程取消"));
        // the closed-order notice offers the order's details
        assertTrue(texts(closed.getWindow().getDecorView()).contains("查看详情"));
        // Dismissed, so the next getLatestDialog refers to the reassignment notice and not to this
        // one.
        closed.findViewById(R.id.tv_cancel).performClick();

        CarpoolRoutes.reassign(server, "cp-order-500", "drv-carpool-2");
        // After the last order moves to another driver, the list has no items and is expected to
        // be hidden.
        Backend.waitFor(() -> orders(main).getAdapter().getItemCount() == 0);
        Dialog moved = ShadowDialog.getLatestDialog();
        assertTrue(texts(moved.getWindow().getDecorView()).contains("您有一个订单已被改派给其他司机"));
        assertEquals(View.GONE, orders(main).getVisibility());
    }
}
