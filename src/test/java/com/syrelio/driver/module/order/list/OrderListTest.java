/*
 * Checks the order list tab from login through paging to opening a row. Logging in with a
 * reservation already set off first sends the driver back to that trip. The third tab then loads
 * the orders ten at a time into an XRecyclerView. Each page is counted through the server's
 * request log. Clicking a row must start the detail screen or the trip screen, depending on the
 * order's state.
 */
package com.syrelio.driver.module.order.list;

import static com.syrelio.driver.module.order.OrderTestSupport.TAXI;
import static com.syrelio.driver.module.order.OrderTestSupport.click;
import static com.syrelio.driver.module.order.OrderTestSupport.next;
import static com.syrelio.driver.ScreenTexts.texts;
import static com.syrelio.driver.module.order.OrderTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.order.OrderTestSupport;
import com.syrelio.driver.module.order.detail.OrderDetailActivity;
import com.syrelio.driver.module.order.ongoing.OrderOngoingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import stubserver.StubServer;

/** The order list tab: the driver's orders page by page, each opening on the screen its state calls for. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @After
    public void close() {
        // Runs after every test, even a failed one, so the shared state from login and opened
        // screens does not carry into the next test.
        OrderTestSupport.close();
    }


    /** The row at this adapter position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // A view holder for the position only exists once layout has run after the scroll. The
        // method polls until it is there and then reads it again.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pagesOfOrdersOpenTheDetailOrTheTripInProgress() {
        // the driver set off for the reservation earlier: the home page takes him back to it
        StubServer server = OrderTestSupport.login(TAXI, store -> store.order("ord-taxi-200").put("subStatus", 210));
        // The home page's launch intent is consumed by next() here, so the later next() calls only
        // see intents from clicking rows.
        MainActivity main = OrderTestSupport.main.get();
        assertEquals("ord-taxi-200", next(main, OrderOngoingActivity.class).getStringExtra("ORDER_UUID"));

        // The third tab holds the order list. The test waits until the fragment is resumed,
        // because the list loads only after that.
        click(main.findViewById(R.id.main_tab_third));
        waitFor(() -> main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof OrderListFragment && f.isResumed()));
        OrderListFragment tab = (OrderListFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof OrderListFragment).findFirst().get();
        // XRecyclerView wraps a plain RecyclerView. The count and positions are read from the
        // inner adapter, which includes the load-more row.
        RecyclerView list = ((XRecyclerView) tab.getView().findViewById(R.id.x_recycler_view)).getRecyclerView();
        // ten orders, then the load-more row
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertTrue(texts(row(list, 0)).endsWith("| 厦门北站 | 中山路步行街 | 预约 | 未开始"));
        assertTrue(texts(row(list, 1)).endsWith("| 软件园二期 | 厦门高崎国际机场 | 预约 | 等待接驾"));
        assertTrue(texts(row(list, 2)).endsWith("| 万象城 | 厦门大学 | ¥29.4  未支付"));
        assertTrue(texts(row(list, 5)).endsWith("| 软件园二期 | 厦门火车站 | 已取消"));

        // the last page has fewer than ten; then no more is asked for
        list.scrollBy(0, 10_000);
        // A scroll far past the end triggers loading the next page. Here the item count grows from
        // 11 to 15.
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        // The second scroll reaches the end again after the last, short page. waitFor(() -> true)
        // gives that scroll a chance to be handled before the list requests are counted, and
        // exactly two list requests must have been made.
        list.scrollBy(0, 10_000);
        waitFor(() -> true);
        assertEquals(2, Collections.frequency(server.requests, "token/order/taxi/list.yueyue"));
        assertTrue(texts(row(list, 13)).endsWith("| 厦门北站 | 厦门高崎国际机场 | ¥60.2  已支付"));

        // a paid order opens its detail, the order in progress the trip screen
        click(row(list, 3));
        // A paid order, row 3, must open OrderDetailActivity. Row 1, waiting for pickup, must open
        // OrderOngoingActivity with the same uuid the home page used.
        assertEquals("ord-taxi-done-01", next(main, OrderDetailActivity.class).getStringExtra("ORDER_UUID"));
        click(row(list, 1));
        assertEquals("ord-taxi-200", next(main, OrderOngoingActivity.class).getStringExtra("ORDER_UUID"));
    }
}
