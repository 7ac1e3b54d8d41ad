/*
 * Drives the on-way address flow end to end against the server that Backend.start brings up. The
 * order settings screen opens ChangeAddrActivity, whose search button opens SelectAddressActivity,
 * which in turn opens SelectCityActivity. Each screen is built separately, so every result is
 * carried back up by hand with receiveResult, using the caller's request intent and the result the
 * callee set. The places the search can find are added to Gazetteer by the test. The server's
 * stored data is read directly to check what was set and what was cleared.
 */
package com.syrelio.driver.module.order.address;

import static com.syrelio.driver.module.main.mine.MineTestSupport.clickOpens;
import static com.syrelio.driver.module.main.mine.MineTestSupport.rowShowing;
import static com.syrelio.driver.ScreenTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.services.core.Gazetteer;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.syrelio.driver.Backend;
import com.syrelio.driver.R;
import com.syrelio.driver.module.main.mine.MineTestSupport;
import com.syrelio.driver.module.order.setting.OrderSettingActivity;
import com.syrelio.driver.module.selectaddress.SelectAddressActivity;
import com.syrelio.driver.module.selectaddress.SelectCityActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import stubserver.StubServer;

/**
 * The on-way address, opened from the order listening settings: a new one searched for (the address search, its
 * city changed on the city picker), set on the server, kept among the recent ones, and ended.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeAddrTest {

    /**
     * Builds a searchable place in the one province used here. The title serves as both the item's
     * id and its title. A result row's address line is later checked as city, district and snippet
     * run together.
     */
    private static PoiItem place(String title, String snippet, String city, String district, String adCode,
                                 double lat, double lng) {
        PoiItem item = new PoiItem(title, new LatLonPoint(lat, lng), title, snippet);
        item.setProvinceName("福建省");
        item.setCityName(city);
        item.setAdName(district);
        item.setAdCode(adCode);
        return item;
    }

    /**
     * Runs after every test, pass or fail, so the places a test added through Gazetteer.add are
     * cleared before another test runs.
     */
    @After
    public void forgetPlaces() {
        Gazetteer.clear();
    }

    @Test
    public void searchedAddressBecomesTheOnWayAddressUntilEnded() {
        StubServer server = Backend.start();
        // The position is set before the search opens, because the search's city is expected to
        // start as 厦门市.
        MineTestSupport.positionInXiamen();
        // Both places match the keyword 站, so which of them appears shows which city the search is
        // limited to.
        Gazetteer.add(place("厦门北站", "岩内路", "厦门市", "集美区", "350211", 24.6372, 118.0760));
        Gazetteer.add(place("福州站", "华林路", "福州市", "晋安区", "350111", 26.1125, 119.3194));
        MineTestSupport.login(MineTestSupport.TAXI_MOBILE);
        OrderSettingActivity setting = Robolectric.buildActivity(OrderSettingActivity.class).setup().get();
        Intent toOnway = clickOpens(setting, setting.findViewById(R.id.tv_onway), ChangeAddrActivity.class);
        ChangeAddrActivity onway = Robolectric.buildActivity(ChangeAddrActivity.class, toOnway).setup().get();
        TextView current = onway.findViewById(R.id.tv_current);
        // With nothing set, the screen shows 未设置顺路地址; the same text returns once the address is
        // ended at the close of the test.
        assertEquals("未设置顺路地址", current.getText().toString());

        // The address search, limited to the city where the driver is.
        TextView search = onway.findViewById(R.id.tv_head_right);
        assertEquals("搜索地址", search.getText().toString());
        search.performClick();
        IntentForResult toSearch = shadowOf(onway).getNextStartedActivityForResult();
        assertEquals(SelectAddressActivity.class.getName(), toSearch.intent.getComponent().getClassName());
        SelectAddressActivity addresses = Robolectric.buildActivity(SelectAddressActivity.class, toSearch.intent)
                .setup().get();
        TextView city = addresses.findViewById(R.id.tv_select_address_city);
        // The city label fills in asynchronously, so the keyword is typed only after the label
        // reads 厦门市. That ties the first search to that city.
        Backend.waitFor(() -> "厦门市".equals(city.getText().toString()));
        ((EditText) addresses.findViewById(R.id.et_select_address_input)).setText("站");
        View results = addresses.findViewById(R.id.recycler_view);
        Backend.waitFor(() -> texts(results).contains("厦门北站"));
        // Checked once the Xiamen result is showing: 福州站 matches 站 too, but it lies outside the
        // search city.
        assertTrue(!texts(results).contains("福州站"));

        // Another city, from the city picker: the keyword is searched there.
        city.performClick();
        IntentForResult toCities = shadowOf(addresses).getNextStartedActivityForResult();
        SelectCityActivity cities = Robolectric.buildActivity(SelectCityActivity.class, toCities.intent).setup().get();
        View cityList = cities.findViewById(R.id.indexable_layout);
        ((EditText) cities.findViewById(R.id.et_city)).setText("福州");
        Backend.waitFor(() -> rowShowing(cityList, "福州市") != null);
        rowShowing(cityList, "福州市").performClick();
        // The picker's result code and result intent, set when its row was clicked, are handed to
        // the address search together with the request intent it was started with.
        shadowOf(addresses).receiveResult(toCities.intent, shadowOf(cities).getResultCode(),
                shadowOf(cities).getResultIntent());
        Backend.waitFor(() -> texts(results).contains("福州站"));
        assertEquals("福州市", city.getText().toString());
        // The row's address line joins city, district and snippet: 福州市 + 晋安区 + 华林路.
        assertTrue(texts(results).contains("福州市晋安区华林路"));

        rowShowing(results, "福州站").performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // Handing RESULT_OK and the search's result intent to the on-way screen brings up a
        // confirmation dialog. Its tv_confirm is clicked before the current label is expected to
        // change.
        shadowOf(onway).receiveResult(toSearch.intent, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Backend.waitFor(() -> "福州站".equals(current.getText().toString()));
        // The server keeps on-way addresses under mine and then onway, keyed by driver uuid. The
        // latitude 26.1125 is the one given to 福州站 above, so the point reaches the server
        // unchanged to within 1e-6.
        JSONObject stored = server.store.data.getJSONObject("mine").getJSONObject("onway").getJSONObject("drv-taxi-1");
        assertEquals("福州站", stored.getString("onwayAddress"));
        assertEquals(26.1125, stored.getDoubleValue("onwayLat"), 1e-6);
        // The address just set also appears in the on-way screen's own list of recent addresses.
        assertTrue(texts(onway.findViewById(R.id.recycler_view)).contains("福州站"));

        // Ended: nothing on the server, and the screen says so.
        onway.findViewById(R.id.tv_close).performClick();
        Backend.waitFor(() -> "未设置顺路地址".equals(current.getText().toString()));
        // Ending removes the driver's key altogether rather than leaving blank fields under it.
        assertNull(server.store.data.getJSONObject("mine").getJSONObject("onway").get("drv-taxi-1"));
    }
}
