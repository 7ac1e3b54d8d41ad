/*
 * Android screen showing one order's detail beside a map, each in its own fragment. Callers launch
 * it through the static start methods, which put the order uuid and, optionally, a refresh flag
 * into the intent. onCreate reads both and adds each fragment only if onAttachFragment has not
 * already recorded it. onNewIntent hands a new uuid to the existing detail fragment.
 */
package com.syrelio.driver.module.order.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.amap.AMapFragment;

public class OrderDetailActivity extends BaseActivity {

    OrderDetailFragment orderDetailFragment;
    AMapFragment mapFragment;

    public static void start(Context context, String orderUuid) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(starter);
    }

    public static void startWithRefresh(Context context, String orderUuid, boolean refresh) {
        Intent starter = new Intent(context, OrderDetailActivity.class);
        starter.putExtra("ORDER_UUID", orderUuid);
        starter.putExtra("REFRESH", refresh);
        context.startActivity(starter);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Records fragments as they attach, including ones the system restores, so onCreate can
        // tell which already exist.
        if (fragment instanceof AMapFragment) {
            mapFragment = (AMapFragment) fragment;
        } else if (fragment instanceof OrderDetailFragment) {
            orderDetailFragment = (OrderDetailFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        String orderUuid = getIntent().getStringExtra("ORDER_UUID");
        // Defaults to false when the activity was opened with start().
        boolean refresh = getIntent().getBooleanExtra("REFRESH", false);
        // After recreation, saved fragments reattach during super.onCreate and set these fields,
        // so the checks stop duplicates being added.
        if (orderDetailFragment == null)
            addFragment(R.id.order_container, OrderDetailFragment.newInstance(orderUuid, refresh));
        if (mapFragment == null)
            addFragment(R.id.map_container, AMapFragment.newInstance());

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String orderUuid = intent.getStringExtra("ORDER_UUID");
        // Reads only the uuid; relies on the detail fragment having been attached in onCreate.
        orderDetailFragment.showStatus(orderUuid);
    }

}
