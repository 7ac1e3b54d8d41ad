/*
 * Checks the carpool driver's order tab in MainActivity. The tab is opened by its button, its
 * fragment is found by tag, and its rows are read as start address and status.
 * CarpoolRoutes.reassign moves orders to another driver on the server, to see how the list reacts
 * when a tapped order is no longer the driver's: a toast, a reload, and the empty view once
 * nothing is left. Every test ends with CarpoolDriver.finish.
 */
package com.syrelio.driver.module.order.carpool;

import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.rows;
import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.server;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.home.carpool.CarpoolDriver;
import com.syrelio.driver.module.order.detail.carpool.CarpoolOrderDetailActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.CarpoolRoutes;

/** The carpool order list tab: the driver's orders with their status, opening one. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolOrderListTest {

    @After
    public void finish() {
        CarpoolDriver.finish();
    }

    private static MainActivity orderTab() throws Exception {
        MainActivity main = CarpoolDriver.main();
        // The third tab button shows the order list, whose fragment is tagged MainActivity#tab2,
        // counting from zero.
        main.findViewById(R.id.main_tab_third).performClick();
        return main;
    }

    /** The list of the order tab (the hidden home tab has a list of the same id). */
    private static RecyclerView list(MainActivity main) {
        // The fragment may not exist right after the click, so the lookup waits until the tag is
        // found.
        Backend.waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("MainActivity#tab2") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainActivity#tab2").getView();
        // Searching inside the tab's own view avoids the home tab's list with the same id. The
        // XRecyclerView wraps the RecyclerView that holds the rows.
        return ((XRecyclerView) tab.findViewById(R.id.x_recycler_view)).getRecyclerView();
    }

    /** Each row's start address and status, newest departure first. */
    private static String statuses(RecyclerView list) {
        // Builds "start:status" for each laid-out row, separated by spaces, for example 厦门北站:行程中.
        // The trailing space is trimmed, so no rows give an empty string.
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            View row = list.getChildAt(i);
            out.append(((TextView) row.findViewById(R.id.tv_start)).getText()).append(':')
                    .append(((TextView) row.findViewById(R.id.tv_status)).getText()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void listShowsEachOrdersStatusAndOpensItsDetail() throws Exception {
        MainActivity main = orderTab();
        RecyclerView list = list(main);
        // Five orders belong to this driver; the statuses are read only once all five are in the
        // adapter.
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("软件园二期:待出发 厦门北站:行程中 泉州火车站:¥110.0  已完成 软件园二期:已取消 漳州万达广场:¥55.0  已完成",
                statuses(list));

        // Row 2 is 泉州火车站, order cp-order-600. Its detail is started with that uuid in ORDER_UUID.
        list.getChildAt(2).performClick();
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CarpoolOrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("cp-order-600", detail.getStringExtra("ORDER_UUID"));
    }

    @Test
    public void orderReassignedAwayIsRefusedAndTheListReloads() throws Exception {
        MainActivity main = orderTab();
        RecyclerView list = list(main);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 5);
        // cp-order-500 is row 1, 厦门北站, which is missing from the reloaded list below.
        CarpoolRoutes.reassign(server, "cp-order-500", "drv-carpool-2");

        // The tap is what makes the app learn of the reassignment: the refusal toast and the
        // reload both follow it.
        list.getChildAt(1).performClick();
        Backend.waitFor(() -> "订单不存在或已改派".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 4);
        // The refused tap starts no detail screen.
        assertEquals(null, shadowOf(main).peekNextStartedActivity());
        assertEquals("软件园二期:待出发 泉州火车站:¥110.0  已完成 软件园二期:已取消 漳州万达广场:¥55.0  已完成",
                statuses(list));
    }

    @Test
    public void refreshWithNoOrdersLeftClearsTheRowsUnderTheEmptyView() throws Exception {
        MainActivity main = orderTab();
        RecyclerView list = list(main);
        Backend.waitFor(() -> list.getAdapter().getItemCount() == 5);
        View empty = main.getSupportFragmentManager().findFragmentByTag("MainActivity#tab2").getView()
                .findViewById(R.id.tv_empty);
        assertEquals(View.GONE, empty.getVisibility());
        // All five of the driver's orders go to another driver, so the reload finds none.
        for (String uuid : new String[] {"cp-order-400", "cp-order-500", "cp-order-600", "cp-order-700", "cp-order-closed"}) {
            CarpoolRoutes.reassign(server, uuid, "drv-carpool-2");
        }

        list.getChildAt(0).performClick();
        Backend.waitFor(() -> "订单不存在或已改派".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        Backend.waitFor(() -> empty.getVisibility() == View.VISIBLE);
        // Both the adapter and the laid-out rows are empty: the old rows are cleared, not merely
        // covered by the empty view.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(0, rows(list));
    }
}
