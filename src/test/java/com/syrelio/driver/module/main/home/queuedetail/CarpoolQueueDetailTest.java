/*
 * Tests the queue detail screen opened from the queue tab. It must show the driver's current city
 * with that city's queue, switch to another city picked in a popup, reload on the queue update
 * event, and show an empty notice where no car waits. queue() flattens the rows into one string,
 * so a single equality checks order, plate and name together. The tests edit the server's queue
 * array directly to set up or change what the screen loads.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.rows;
import static com.syrelio.driver.module.main.home.carpool.CarpoolDriver.server;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.event.UpdataQueuelListEvent;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.home.carpool.CarpoolDriver;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The queue detail: the line city the driver is in, its queue, another city picked, reloads on the update event. */
@RunWith(RobolectricTestRunner.class)
public class CarpoolQueueDetailTest {

    @After
    public void finish() {
        CarpoolDriver.finish();
    }

    private static String city(CarpoolQueueDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.tv_city)).getText().toString();
    }

    /** The queue rows shown: "number plate name" each. */
    private static String queue(CarpoolQueueDetailActivity detail) {
        // Appends each row's texts followed by " ;". For example, one row showing 1, a plate and a
        // name yields " | 1 | plate | name ;", and an empty list yields "".
        RecyclerView list = detail.findViewById(R.id.rv_line_list);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rows(list); i++) {
            out.append(texts(list.getChildAt(i))).append(" ;");
        }
        return out.toString();
    }

    @Test
    public void detailShowsTheQueueOfTheDriversCityAndOfTheCityPicked() throws Exception {
        MainActivity main = CarpoolDriver.queueTab();
        main.findViewById(R.id.tv_on_queue).performClick();
        Backend.waitFor(() -> "排队中".equals(((TextView) main.findViewById(R.id.tv_on_queue)).getText().toString()));
        // The queue button starts the detail; its intent is taken and opened through
        // CarpoolDriver, so finish() also destroys it.
        main.findViewById(R.id.tv_queue).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        CarpoolQueueDetailActivity detail = CarpoolDriver.open(CarpoolQueueDetailActivity.class, intent);

        // the driver stands in Xiamen, the last of the three line cities, and queues behind two cars there
        Backend.waitFor(() -> "厦门".equals(city(detail)));
        Backend.waitFor(() -> queue(detail).equals(
                " | 1 | 闽D11111 | 陈国平 ; | 2 | 闽D22222 | 林志明 ; | 3 | 闽D88888 | 王海峰 ;"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_list).getVisibility());
        RecyclerView list = detail.findViewById(R.id.rv_line_list);
        // The driver's own row, the third one, must be drawn in orange, while the others are drawn
        // in white.
        int orange = detail.getResources().getColor(R.color.orange_f99359);
        assertEquals(orange, ((TextView) list.getChildAt(2).findViewById(R.id.tv_name)).getCurrentTextColor());
        assertEquals(detail.getResources().getColor(R.color.white),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getCurrentTextColor());

        detail.findViewById(R.id.tv_city).performClick();
        // the city popup is the window added last
        List<View> windows = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        RecyclerView cities = windows.get(windows.size() - 1).findViewById(R.id.recycler_view);
        // One row for each of the three line cities.
        assertEquals(3, rows(cities));
        // Picking the first city must switch the title to 泉州 and load that city's single queued
        // car.
        cities.getChildAt(0).findViewById(R.id.ll_layout).performClick();
        Backend.waitFor(() -> "泉州".equals(city(detail)));
        Backend.waitFor(() -> queue(detail).equals(" | 1 | 闽C33333 | 黄永辉 ;"));

        // another driver queues in Quanzhou; the update event reloads the queue shown
        JSONObject entry = new JSONObject();
        entry.put("driUuid", "drv-carpool-5");
        entry.put("driName", "苏建华");
        entry.put("plateNum", "闽C55555");
        entry.put("originSiteUuid", "site-qz");
        entry.put("sort", 2);
        server.store.data.getJSONObject("carpool").getJSONArray("queue").add(entry);
        // Posted on the default bus. The detail screen is expected to reload its queue on this
        // event without any click.
        EventBus.getDefault().post(new UpdataQueuelListEvent());
        Backend.waitFor(() -> queue(detail).equals(" | 1 | 闽C33333 | 黄永辉 ; | 2 | 闽C55555 | 苏建华 ;"));
    }

    @Test
    public void cityWithoutQueuedCarsShowsTheEmptyNotice() throws Exception {
        MainActivity main = CarpoolDriver.queueTab();
        // All Xiamen entries are removed after the tab loads but before the detail opens, so the
        // detail's load finds none.
        server.store.data.getJSONObject("carpool").getJSONArray("queue")
                .removeIf(o -> "site-xm".equals(((JSONObject) o).getString("originSiteUuid")));
        main.findViewById(R.id.tv_queue).performClick();
        CarpoolQueueDetailActivity detail = CarpoolDriver.open(CarpoolQueueDetailActivity.class,
                shadowOf(main).getNextStartedActivity());
        Backend.waitFor(() -> "当前区域暂无排队车辆".equals(
                ((TextView) detail.findViewById(R.id.tv_status)).getText().toString()));
        // Even with an empty queue, the title stays on the driver's own city.
        assertEquals("厦门", city(detail));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_empty).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_list).getVisibility());
    }
}
