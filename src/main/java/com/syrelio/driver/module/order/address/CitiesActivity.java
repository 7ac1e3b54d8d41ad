/*
 * Shows a picker with three wheels for province, city and area, loaded from a bundled JSON asset,
 * and returns the chosen province and city to the caller. onCreate first reads the starting values
 * from the intent extras. It then loads and parses the JSON into a province array and two lookup
 * maps (province to cities, city to areas), fills the province wheel and restores the starting
 * selection. Turning a wheel fires onChanged, which cascades downward: a new province refills the
 * city wheel at its first entry, which in turn refills the area wheel. selectedProvince,
 * selectedCity and selectedArea are shared state that the wheel updates write and saveChoose
 * reads.
 */
package com.syrelio.driver.module.order.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cynemex.utils.TypeUtils;
import com.cynemex.view.wheel.adapter.ArrayWheelAdapter;
import com.cynemex.view.wheel.hh.OnWheelChangedListener;
import com.cynemex.view.wheel.hh.WheelView;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CitiesActivity extends BaseActivity implements
        OnWheelChangedListener {

    private TextView titleView;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;

    /**
     * Province names in JSON order, filled by parseCityList; an index into this array is the
     * province wheel position.
     */
    private String[] provinces;
    /**
     * Starting values from the intent extras, used only by restoreSelection to position the
     * wheels; the start helpers always pass an empty area.
     */
    private String initProvince, initCity, initArea;
    private int requestCode;
    /**
     * 当前省的名称
     */
    private String selectedProvince;
    /**
     * Set by saveChoose when a choice is confirmed; the cancel, background and back paths call
     * close without setting any result.
     */
    public static final int RESULT_CODE = 99;
    /**
     * 当前市的名称
     */
    private String selectedCity;
    /**
     * 当前区的名称
     */
    private String selectedArea = "";

    /**
     * Holds the parsed asset only between loadCityJson and parseCityList, which sets it back to
     * null.
     */
    private JSONObject cityJson;
    /**
     * key - 省 value - 市
     */
    private Map<String, String[]> provinceCities = new HashMap<String, String[]>();

    /**
     * key - 市 value - 区
     */
    private Map<String, String[]> cityAreas = new HashMap<String, String[]>();

    /**
     * 城市选择器
     *
     * @param context  context
     * @param province 省
     * @param city     市
     */
    public static void start(Activity context, String province, String city) {
        // Delegates with requestCode 0.
        startWithRequestCode(context, province, city, 0);
    }

    public static void startWithRequestCode(Activity context, String province, String city, int requestCode) {
        Intent intent = new Intent(context, CitiesActivity.class);
        intent.putExtra("province", TypeUtils.stringOrEmpty(province));
        intent.putExtra("city", TypeUtils.stringOrEmpty(city));
        // An empty area makes restoreSelection place the area wheel on its first item, through the
        // indexOf fallback or a match on the one-item placeholder.
        intent.putExtra("area", "");
        intent.putExtra("requestCode", requestCode);
        // The result comes back under the given requestCode, which also travels as an extra.
        context.startActivityForResult(intent, requestCode);
        // Opens without an animation, matching close.
        context.overridePendingTransition(0, 0);
    }

    /**
     * Linear search that returns 0 both when the target is first and when it is absent, so a
     * missing starting value falls back to the first wheel item; for example, indexOf("X",
     * {"A","B"}) returns 0.
     */
    private int indexOf(String target, String[] arr) {
        //arr中，是否包含target.  包含，则返回index   不包含，则返回0
        for (int i = 0; i < arr.length; i++) {
            if (arr[i].equals(target))
                return i;
        }
        return 0;
    }

    /**
     * idx is a city index within the current province; sets selectedCity from it, then fills the
     * area wheel and positions it at initArea rather than at item 0 as updateAreaByCity does.
     */
    private void setAreaItems(int idx) {
        try {
            selectedCity = provinceCities.get(selectedProvince)[idx];
            String[] areas = cityAreas.get(selectedCity);
            // A city with no area list gets a single empty entry, so the wheel still has one item.
            if (null == areas) {
                areas = new String[]{""};
            }
            areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            idx = indexOf(initArea, areas);
            areaWheel.setCurrentItem(idx);
        } catch (Exception e) {
        }
    }

    /**
     * Called once from onCreate after the province adapter is set; positions each wheel in turn,
     * so an unknown starting province selects the first province and its first city.
     */
    private void restoreSelection() {
        int idx;
        idx = indexOf(initProvince, provinces);

        provinceWheel.setCurrentItem(idx);
        selectedProvince = provinces[idx];
        String[] cities = provinceCities.get(selectedProvince);
        // A province that had no "c" array has no map entry, so the city wheel shows one empty
        // item.
        if (cities == null) {
            cities = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        idx = indexOf(initCity, cities);
        cityWheel.setCurrentItem(idx);
        setAreaItems(idx);
    }

    /**
     * 根据当前的市，更新区WHEEL
     */
    private void updateAreaByCity() {
        // Maps the city wheel index through the current province's city array to selectedCity,
        // then refills the area wheel and moves it back to the first area.
        try {
            int idx = cityWheel.getCurrentItem();
            selectedCity = provinceCities.get(selectedProvince)[idx];
            String[] areas = cityAreas.get(selectedCity);
            if (null == areas) {
                areas = new String[]{""};
            }
            areaWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, areas));
            areaWheel.setCurrentItem(0);
            selectedArea = cityAreas.get(selectedCity)[0];
        } catch (Exception e) {
        }
    }

    /**
     * 根据当前的省，更新市WHEEL的信息
     */
    private void updateCityByProvince() {
        // Runs on a province change: updates selectedProvince, refills the city wheel and then
        // cascades to the areas, so all three wheels describe the same province.
        int idx = provinceWheel.getCurrentItem();
        selectedProvince = provinces[idx];
        String[] cities = provinceCities.get(selectedProvince);
        if (null == cities) {
            cities = new String[]{""};
        }

        cityWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        // The old index belonged to the previous province's list, so the wheel restarts at the
        // first city.
        cityWheel.setCurrentItem(0);
        updateAreaByCity();
    }

    /**
     * 解析整个Json对象，完成后释放Json对象的内存
     */
    private void parseCityList() {
        // Expects an object whose "citylist" array holds entries with a name "p" and an optional
        // "c" array; each city has a name "n" and an optional "a" array of areas, each named by
        // "s".
        try {
            JSONArray provinceList = cityJson.getJSONArray("citylist");
            // One slot fewer than the list length; for example, a list of 35 entries yields 34
            // province names.
            provinces = new String[provinceList.length() - 1];
            JSONObject provinceObject;
            JSONObject cityObject;
            JSONArray subJsonArray;
            JSONArray subAreaJsonArray;
            JSONObject subAreaObject;
            // the last entry of the list is skipped
            for (int i = 0; i < provinceList.length() - 1; i++) {
                provinceObject = provinceList.getJSONObject(i);
                String province = provinceObject.getString("p");
                provinces[i] = province;
                try {
                    subJsonArray = provinceObject.getJSONArray("c");
                } catch (Exception e) {
                    // The province keeps its slot in provinces but gets no provinceCities entry.
                    continue;
                }
                String[] cities = new String[subJsonArray.length()];
                for (int j = 0; j < subJsonArray.length(); j++) {
                    cityObject = subJsonArray.getJSONObject(j);
                    String city = cityObject.getString("n");
                    cities[j] = city;
                    Log.i("", city);

                    try {
                        subAreaJsonArray = cityObject.getJSONArray("a");
                    } catch (Exception e) {
                        // The city stays in the cities array but gets no cityAreas entry; the
                        // update methods then show one empty area.
                        continue;
                    }
                    String[] areas = new String[subAreaJsonArray.length()];
                    for (int k = 0; k < subAreaJsonArray.length(); k++) {
                        subAreaObject = subAreaJsonArray.getJSONObject(k);
                        String area = subAreaObject.getString("s");
                        areas[k] = area;
                    }

                    // Keyed by city name alone, so two cities with the same name share one entry,
                    // and the one parsed later overwrites the earlier.
                    cityAreas.put(city, areas);
                }
                provinceCities.put(province, cities);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Released whether or not parsing succeeded.
        cityJson = null;
    }

    /**
     * Reads the asset "city.json" as UTF-8 line by line, rejoins the lines with CRLF and parses
     * the result; on an I/O or JSON error cityJson stays null.
     */
    private void loadCityJson() {
        try {
            StringBuffer sb = new StringBuffer();
            InputStream is = getAssets().open("city.json");
            InputStreamReader isr = new InputStreamReader(is, "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line + "\r\n");
            }
            br.close();
            cityJson = new JSONObject(sb.toString());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_citys);

        requestCode = getIntent().getIntExtra("requestCode", 0);
        initProvince = getIntent().getStringExtra("province");
        initCity = getIntent().getStringExtra("city");
        initArea = getIntent().getStringExtra("area");

        // The asset has to be loaded before parseCityList reads cityJson.
        loadCityJson();

        titleView = findViewById(R.id.tv_title);
        provinceWheel = findViewById(R.id.id_province);
        cityWheel = findViewById(R.id.id_city);
        areaWheel = findViewById(R.id.id_area);
        titleView.setText("选择所在地");

        // provinces has to exist before the province adapter is built from it.
        parseCityList();
        provinceWheel.setViewAdapter(new ArrayWheelAdapter<String>(this,
                provinces));
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        areaWheel.addChangingListener(this);

        provinceWheel.setVisibleItems(5);
        cityWheel.setVisibleItems(5);
        areaWheel.setVisibleItems(5);

        // Runs last because it needs the province adapter and both maps.
        restoreSelection();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Picks the wheel by identity; a province or city change clears the values below it before
        // the cascade refills them.
        if (wheel == provinceWheel) {
            selectedCity = "";
            selectedArea = "";
            updateCityByProvince();
        } else if (wheel == cityWheel) {
            selectedArea = "";
            updateAreaByCity();
        } else if (wheel == areaWheel) {
            try {
                // newValue indexes the area list of the current selectedCity.
                selectedArea = cityAreas.get(selectedCity)[newValue];
            } catch (Exception e) {
            }
        }
    }

    /**
     * Names for which resolveCity returns the province name itself as the city.
     */
    private String[] municipalities = new String[]{"北京", "天津", "上海", "香港", "澳门",};

    /**
     * If selectedProvince equals one of the listed names, that name is returned whatever
     * selectedCity holds; otherwise selectedCity is returned unchanged.
     */
    private String resolveCity() {
        for (int i = 0; i < municipalities.length; i++) {
            if (municipalities[i].equals(selectedProvince))
                return municipalities[i];
        }

        return selectedCity;
    }

    /**
     * 确定按钮
     */
    public void saveChoose(View view) {
        if (TextUtils.isEmpty(selectedProvince)) {
            toast("请选择省(或直辖市)");
            return;
        }
        // A province with no city list leaves selectedCity empty, because its lookup fails before
        // assignment, so the picker stays open with a toast.
        if (TextUtils.isEmpty(selectedCity)) {
            toast("请选择市(或区/县)");
            return;
        }
        selectedCity = resolveCity();

        Intent intent = new Intent();
        // Callers read the result from the keys "PROVINCE" and "CITY"; the area is not returned.
        intent.putExtra("PROVINCE", selectedProvince);
        intent.putExtra("CITY", selectedCity);
        setResult(RESULT_CODE, intent);
        close();
    }

    /**
     * 空白处单击退出
     */
    public void btnBg(View view) {
        close();
    }

    public void cancelChoose(View v) {
        close();
    }

    /**
     * Finishes without an exit animation, the counterpart of the transition override in
     * startWithRequestCode.
     */
    private void close() {
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        close();
    }
}
