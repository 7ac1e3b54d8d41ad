/*
 * Builds SelectCityActivity with no intent and checks its search box against the indexed city
 * list. texts flattens the visible list into index letters and city names joined by " | ", so one
 * string comparison checks both order and grouping. Filtering applies after the text changes, so
 * each step waits for a city that should vanish before comparing. A tapped row finishes the screen
 * with RESULT_CITY and the city name. A filter that matches nothing swaps the list for the empty
 * hint until the box is cleared.
 */
package com.syrelio.driver.module.selectaddress;

import static com.syrelio.driver.module.main.mine.MineTestSupport.rowShowing;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.syrelio.driver.Backend;
import com.syrelio.driver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The city picker: the cities of city_array, filtered as the name or its pinyin is typed. */
@RunWith(RobolectricTestRunner.class)
public class SelectCityTest {

    @Test
    public void typingFiltersTheCitiesAndAPickedOneIsReturned() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        View list = activity.findViewById(R.id.indexable_layout);
        // Unfiltered, the list opens at index B with 北京市. The full texts string is passed as the
        // failure message.
        assertTrue(texts(list), texts(list).startsWith(" | B | 北京市"));

        // By the start of its pinyin (厦门 read as xiamen, as the entity spells it).
        ((EditText) activity.findViewById(R.id.et_city)).setText("xiam");
        // Once 北京市 is gone, the filter has run, and xiam leaves only 厦门市 under X.
        Backend.waitFor(() -> rowShowing(list, "北京市") == null);
        assertEquals(" | X | 厦门市", texts(list));

        // By any part of its name.
        ((EditText) activity.findViewById(R.id.et_city)).setText("海");
        // 海 matches anywhere in a name: 海口市 at its first character and 上海市 at its second, each
        // under its own letter.
        Backend.waitFor(() -> rowShowing(list, "厦门市") == null);
        assertEquals(" | H | 海口市 | S | 上海市", texts(list));

        // A tap finishes the screen at once with the result set, so no wait is needed before
        // checking it.
        rowShowing(list, "上海市").performClick();
        assertTrue(activity.isFinishing());
        assertEquals(SelectCityActivity.RESULT_CITY, shadowOf(activity).getResultCode());
        assertEquals("上海市", shadowOf(activity).getResultIntent().getStringExtra(SelectCityActivity.KEY_CITY_NAME));
    }

    @Test
    public void aFilterWithNoMatchShowsTheEmptyHintUntilTheBoxIsCleared() {
        SelectCityActivity activity = Robolectric.buildActivity(SelectCityActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_city)).setText("火星");
        // 火星 matches no city, so the empty hint replaces the list.
        Backend.waitFor(() -> activity.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_city).getVisibility());
        assertTrue(texts(activity.findViewById(R.id.ll_empty)).contains("没有找到该城市"));
        // No row was picked, so no result intent was set.
        assertNull(shadowOf(activity).getResultIntent());

        ((EditText) activity.findViewById(R.id.et_city)).setText("");
        // An empty filter restores the full list and hides the hint.
        Backend.waitFor(() -> activity.findViewById(R.id.ll_city).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.ll_empty).getVisibility());
        View list = activity.findViewById(R.id.indexable_layout);
        assertTrue(texts(list), texts(list).startsWith(" | B | 北京市"));
    }
}
