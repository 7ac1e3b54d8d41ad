/*
 * Hosts SelectCityFragment and is started for a result from another fragment. onAttachFragment
 * records a fragment the system reattaches, so onCreate adds a new fragment only on a fresh start.
 */
package com.syrelio.driver.module.selectaddress;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * Hosts SelectCityFragment. It is started for a result: the fragment answers with result code
 * {@link #RESULT_CITY} and the chosen name in the "cityName" extra.
 */
public class SelectCityActivity extends BaseActivity {

    /**
     * This is a result code of its own, distinct from RESULT_OK, so callers must compare against
     * this value.
     */
    public static final int RESULT_CITY = 3;
    public static final String KEY_CITY_NAME = "cityName";

    private SelectCityFragment fragment;

    public static void startForResult(Fragment from, int requestCode) {
        // The picker is started from the fragment, not from its activity, so the result comes back
        // to that fragment's onActivityResult.
        from.startActivityForResult(new Intent(from.getContext(), SelectCityActivity.class), requestCode);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SelectCityFragment) {
            this.fragment = (SelectCityFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // After recreation, super.onCreate reattaches the restored fragment, and onAttachFragment
        // records it, so no second copy is added here.
        if (fragment == null) {
            fragment = SelectCityFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
