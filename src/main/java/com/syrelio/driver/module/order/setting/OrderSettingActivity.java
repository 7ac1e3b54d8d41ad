/*
 * Starts a screen whose only job is to host the settings fragment, adding it once and reusing it
 * after the system recreates the activity.
 */
package com.syrelio.driver.module.order.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * Hosts the order listening settings; all content lives in OrderSettingFragment, added once into
 * R.id.fragment_container.
 */
public class OrderSettingActivity extends BaseActivity {

    private OrderSettingFragment fragment;

    /**
     * No extras are passed; the fragment gets everything it shows from its presenter.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, OrderSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Keeps a handle on the fragment when the system re-attaches it after recreation, so onCreate
     * can skip adding a duplicate.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof OrderSettingFragment) {
            this.fragment = (OrderSettingFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_setting);
        // super.onCreate restores saved fragments and so triggers onAttachFragment first. A field
        // that is still null here means a first launch, and adding only then avoids two stacked
        // fragments.
        if (fragment == null) {
            fragment = OrderSettingFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
