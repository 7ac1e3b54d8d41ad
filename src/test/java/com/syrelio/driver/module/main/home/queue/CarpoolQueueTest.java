/*
 * Tests the queue tab's button against the server's carpool queue: joining, leaving, the state
 * loaded when the tab opens, and the refusal given outside every site. Every check of server state
 * goes through queued(), which scans the queue array for the driver's UUID. After each change, the
 * button label and the visibility of the leave button are read back.
 */
package com.syrelio.driver.module.main.home.queue;

import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.server;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.PositionSource;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.home.carpool.CarpoolDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The carpool queue tab: its status from the server, joining and leaving the queue. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolQueueTest {

    @After
    public void finish() {
        CarpoolDriver.finish();
    }

    private static String button(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_on_queue)).getText().toString();
    }

    /** The driver's entry in the server's queue, or null. */
    static JSONObject queued() {
        for (Object o : server.store.data.getJSONObject("carpool").getJSONArray("queue")) {
            if (CarpoolDriver.UUID.equals(((JSONObject) o).getString("driUuid"))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void driverJoinsTheQueueOfHisSiteAndLeavesIt() throws Exception {
        MainActivity main = CarpoolDriver.queueTab();
        // Waits for both the label and the enabled state, so the click below comes after the tab
        // has loaded its status.
        Backend.waitFor(() -> "排队".equals(button(main)) && main.findViewById(R.id.tv_on_queue).isEnabled());
        assertEquals(View.GONE, main.findViewById(R.id.tv_off_queue).getVisibility());

        main.findViewById(R.id.tv_on_queue).performClick();
        Backend.waitFor(() -> "排队中".equals(button(main)));
        // behind the two drivers already queued in Xiamen
        assertEquals("site-xm", queued().getString("originSiteUuid"));
        assertEquals(3, queued().getIntValue("sort"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_off_queue).getVisibility());

        main.findViewById(R.id.tv_off_queue).performClick();
        Backend.waitFor(() -> "排队".equals(button(main)));
        // Leaving removes the server entry entirely, rather than flagging it.
        assertEquals(null, queued());
        assertEquals(View.GONE, main.findViewById(R.id.tv_off_queue).getVisibility());
    }

    @Test
    public void queueStatusOfTheServerIsShownOnOpening() throws Exception {
        // Logs in without opening the main screen, so the entry below is already on the server
        // when the tab first loads its status.
        CarpoolDriver.login();
        JSONObject entry = new JSONObject();
        entry.put("driUuid", CarpoolDriver.UUID);
        entry.put("originSiteUuid", "site-xm");
        entry.put("sort", 3);
        server.store.data.getJSONObject("carpool").getJSONArray("queue").add(entry);
        // Opened with no intent instead of the one login returned.
        MainActivity main = CarpoolDriver.open(MainActivity.class, null);
        main.findViewById(R.id.main_tab_second).performClick();
        CarpoolDriver.runStartedService(main);
        Backend.waitFor(() -> "排队中".equals(button(main)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_off_queue).getVisibility());
    }

    @Test
    public void joiningOutsideEveryQueueSiteShowsTheServersRefusal() throws Exception {
        MainActivity main = CarpoolDriver.queueTab();
        // Fuzhou: no carpool site near
        PositionSource.set(26.074508, 119.296494);
        Backend.waitFor(() -> "排队".equals(button(main)) && main.findViewById(R.id.tv_on_queue).isEnabled());
        main.findViewById(R.id.tv_on_queue).performClick();
        // Waits until the dialog is both created and showing before reading its text.
        Backend.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(texts(refusal.getWindow().getDecorView()).contains("当前位置不在排队区域内，无法排队"));
        // The refusal leaves both the label and the server's queue unchanged.
        assertEquals("排队", button(main));
        assertEquals(null, queued());
        assertNotNull(refusal.findViewById(R.id.tv_confirm));
    }
}
