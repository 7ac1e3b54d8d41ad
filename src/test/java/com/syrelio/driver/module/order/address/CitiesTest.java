/*
 * Checks CitiesActivity, the province and city picker, started the way callers start it, through
 * CitiesActivity.start from another activity. Its wheels are read and turned through their
 * adapters and setCurrentItem. Confirming calls saveChoose directly. The result code and the
 * PROVINCE and CITY extras it sets are then read back from the finishing activity.
 */
package com.syrelio.driver.module.order.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;
import com.cynemex.view.wheel.hh.WheelView;
import com.syrelio.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The province and city wheels, filled from assets/city.json. */
@RunWith(RobolectricTestRunner.class)
public class CitiesTest {

    /**
     * start is given a bare Activity as the caller. The intent it started for a result, carrying
     * the province and city, is then used to build the picker itself.
     */
    private static CitiesActivity open(String province, String city) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CitiesActivity.start(caller, province, city);
        Intent intent = shadowOf(caller).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(CitiesActivity.class, intent).setup().get();
    }

    private static String current(WheelView wheel) {
        // Reads the text of the wheel's current item through its adapter, since the wheel itself
        // only knows the index.
        return wheel.getViewAdapter().getItemText(wheel.getCurrentItem()).toString();
    }

    /**
     * Looks an entry up by its text across the whole adapter. A result of -1 means the text is not
     * on the wheel, as for 海外 below.
     */
    private static int indexOf(WheelView wheel, String text) {
        ArrayWheelAdapter<?> adapter = wheel.getViewAdapter();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            if (text.equals(adapter.getItemText(i).toString())) {
                return i;
            }
        }
        return -1;
    }

    private static void confirm(CitiesActivity activity) {
        // Calls saveChoose the way a click handler would, handing it a view; the province wheel is
        // passed as that view.
        activity.saveChoose(activity.findViewById(R.id.id_province));
    }

    @Test
    public void wheelsStartAtTheGivenPlaceAndReturnTheOneTurnedTo() {
        CitiesActivity activity = open("福建", "厦门");
        WheelView provinces = activity.findViewById(R.id.id_province);
        WheelView cities = activity.findViewById(R.id.id_city);
        assertEquals("福建", current(provinces));
        assertEquals("厦门", current(cities));
        // The list's last entry (overseas) is not a province to pick.
        assertEquals(34, provinces.getViewAdapter().getItemsCount());
        assertEquals(-1, indexOf(provinces, "海外"));

        provinces.setCurrentItem(indexOf(provinces, "广东"));
        // Turning the province wheel refills the city wheel: after 广东 is chosen, the city wheel
        // stands at 广州.
        assertEquals("广州", current(cities));
        cities.setCurrentItem(indexOf(cities, "深圳"));
        confirm(activity);
        assertTrue(activity.isFinishing());
        assertEquals(CitiesActivity.RESULT_CODE, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("广东", result.getStringExtra("PROVINCE"));
        assertEquals("深圳", result.getStringExtra("CITY"));
    }

    @Test
    public void aMunicipalityIsReturnedAsItsOwnCity() {
        // An empty city leaves the city wheel at its first entry, here the district 东城区. Even so,
        // the returned CITY is the province name 北京, and the area wheel stays visible.
        CitiesActivity activity = open("北京", "");
        assertEquals("东城区", current((WheelView) activity.findViewById(R.id.id_city)));
        confirm(activity);
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("北京", result.getStringExtra("PROVINCE"));
        assertEquals("北京", result.getStringExtra("CITY"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_area).getVisibility());
    }
}
