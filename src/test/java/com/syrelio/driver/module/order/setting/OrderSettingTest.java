/*
 * Drives the order listening settings from the duty tab of a DutyScreen through to the server
 * store and back. openSetting taps the setting entry, checks the started intent and builds
 * OrderSettingActivity from that intent, so setting always holds the live screen for close(). The
 * test picks the reservation type and a time window with pick, then saves and reads the stored
 * remind record. It then places orders through OrderRoutes to see which ones reach the driver, and
 * reopens the screen to find the saved values shown again. tomorrowAt supplies the exact
 * millisecond values the pickers should yield.
 */
package com.syrelio.driver.module.order.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.duty.DutyScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import stubserver.OrderRoutes;

/** The order listening settings, opened from the duty tab, saved on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class OrderSettingTest {

    /**
     * Both fields are set during the test and torn down in close(). Either can still be null if
     * the test fails before it is built.
     */
    private DutyScreen screen;
    private ActivityController<OrderSettingActivity> setting;

    @After
    public void close() {
        // The settings screen is destroyed before the duty screen it was opened from.
        if (setting != null) setting.destroy();
        if (screen != null) screen.close();
    }

    private OrderSettingActivity openSetting() {
        screen.click(R.id.tv_setting);
        // The tap only records the start request. The activity is built below from that same
        // intent, so its extras reach the screen.
        Intent next = shadowOf(screen.main.get()).getNextStartedActivity();
        assertEquals(OrderSettingActivity.class.getName(), next.getComponent().getClassName());
        // Reopening replaces the earlier controller, so that controller is destroyed first and no
        // two settings screens stay alive.
        if (setting != null) setting.destroy();
        setting = Robolectric.buildActivity(OrderSettingActivity.class, next).setup();
        return setting.get();
    }

    /** Taps the time field, turns the dialog's pickers to the day (0 today) and hour, confirms; returns the dialog. */
    private static Dialog pick(Activity activity, int field, int day, int hour) {
        // Each time field is a compound view, and its inner tv is what opens the picker dialog.
        activity.findViewById(field).findViewById(R.id.tv).performClick();
        // The newest dialog is taken as the one this tap opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((NumberPicker) dialog.findViewById(R.id.np_day)).setValue(day);
        ((NumberPicker) dialog.findViewById(R.id.np_hour)).setValue(hour);
        dialog.findViewById(R.id.tv_confirm).performClick();
        return dialog;
    }

    /**
     * Returns tomorrow at the given hour in the default time zone, with minutes, seconds and
     * millis zeroed. For example, tomorrowAt(8) called at any time today gives 08:00:00.000 of the
     * next calendar day, so the stored bounds can be compared to the millisecond.
     */
    private static long tomorrowAt(int hour) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** A passenger's order: typeTime 1 real-time, 2 reservation. */
    private static JSONObject order(int typeTime, long departure) {
        // Origin and destination are fixed; only typeTime and deparTime vary between the orders
        // placed below.
        JSONObject order = new JSONObject();
        order.put("typeTime", typeTime);
        order.put("deparTime", departure);
        order.put("originAddress", "软件园二期");
        order.put("originLat", 24.4884);
        order.put("originLng", 118.1160);
        order.put("destAddress", "厦门北站");
        return order;
    }

    private static String text(Activity activity, int field) {
        // Reads the label inside a time field, which is the same inner tv that pick taps.
        return ((TextView) activity.findViewById(field).findViewById(R.id.tv)).getText().toString();
    }

    @Test
    public void reservationsWithinAWindowAreSavedAndShownAgain() {
        screen = DutyScreen.open("13800000001");
        OrderSettingActivity activity = openSetting();
        assertTrue(DutyScreen.spoken().contains("设置模式"));
        RadioGroup types = activity.findViewById(R.id.rg_remind_type);
        // RadioGroup reports -1 when no button is checked, so no listening type is preset.
        assertEquals(-1, types.getCheckedRadioButtonId());

        ((RadioButton) types.getChildAt(1)).performClick(); // 预约单
        // Choosing the reservation type reveals the time window layout.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_appoint_time).getVisibility());
        // Day 1 with hour 8 is tomorrow at 08:00, shown in Chinese format as M月d日 08:00.
        pick(activity, R.id.sv_start_time, 1, 8);
        String start = new SimpleDateFormat("M月d日 08:00", Locale.CHINA).format(tomorrowAt(8));
        assertEquals(start, text(activity, R.id.sv_start_time));
        // an end not after the start is refused in the dialog
        Dialog refused = pick(activity, R.id.sv_end_time, 1, 7);
        // Day 1 at hour 7 falls before the 08:00 start, so the confirm leaves this dialog open.
        assertTrue(refused.isShowing());
        ((NumberPicker) refused.findViewById(R.id.np_hour)).setValue(20);
        // Raised to hour 20 in the same open dialog, the end now follows the start, and this
        // confirm is accepted.
        refused.findViewById(R.id.tv_confirm).performClick();
        String end = new SimpleDateFormat("M月d日 20:00", Locale.CHINA).format(tomorrowAt(20));
        assertEquals(end, text(activity, R.id.sv_end_time));

        activity.findViewById(R.id.tv_save).performClick();
        // The store is read only after the screen has finished, which this wait ensures.
        Backend.waitFor(activity::isFinishing);
        assertEquals("听单设置已保存", ShadowToast.getTextOfLatestToast());
        // Remind records are kept per driver under duty.remind in the server store.
        JSONObject remind = screen.server.store.data.getJSONObject("duty").getJSONObject("remind")
                .getJSONObject(screen.driverUuid);
        // Choosing the second radio button saved remindType 3, and both bounds are stored as epoch
        // millis equal to tomorrowAt.
        assertEquals(3, remind.getIntValue("remindType"));
        assertEquals(tomorrowAt(8), remind.getLongValue("appointTimeStart"));
        assertEquals(tomorrowAt(20), remind.getLongValue("appointTimeEnd"));

        // listening, the driver is told of reservations in the window only
        screen.goOnDuty();
        // placeOrder returns the drivers an order reached. A real-time order reaches no one. A
        // reservation at 21:00, outside the 08:00 to 20:00 window, also reaches no one. One at
        // 09:00 reaches this driver.
        assertEquals(List.of(), OrderRoutes.placeOrder(screen.server, order(1, System.currentTimeMillis())));
        assertEquals(List.of(), OrderRoutes.placeOrder(screen.server, order(2, tomorrowAt(21))));
        assertEquals(List.of(screen.driverUuid), OrderRoutes.placeOrder(screen.server, order(2, tomorrowAt(9))));

        OrderSettingActivity again = openSetting();
        RadioGroup shown = again.findViewById(R.id.rg_remind_type);
        // The reopened screen has the second button checked, which the test finds by its index in
        // the group.
        assertEquals(1, shown.indexOfChild(shown.findViewById(shown.getCheckedRadioButtonId())));
        assertEquals(start, text(again, R.id.sv_start_time));
        assertEquals(end, text(again, R.id.sv_end_time));
    }
}
