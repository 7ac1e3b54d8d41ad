/*
 * Hosts the ongoing order screen with an order fragment in order_container and a navigation map
 * fragment in map_container. start passes the order uuid as the ORDER_UUID extra, which onCreate
 * reads for the order fragment. onAttachFragment records each fragment of those two types as it
 * attaches. onCreate then adds a fragment only when none of that type has been recorded.
 */
package com.syrelio.driver.module.order.ongoing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.module.amap.ANavigateFragment;

public class OrderOngoingActivity extends BaseActivity{

    OrderOngoingFragment orderFragment;
    ANavigateFragment navigateFragment;

    public static void start(Context context, String orderUuid) {
        Intent intent = new Intent(context, OrderOngoingActivity.class);
        // The key must match the one onCreate reads; a missing extra gives the fragment a null
        // uuid.
        intent.putExtra("ORDER_UUID", orderUuid);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if(fragment instanceof OrderOngoingFragment) {
            orderFragment = (OrderOngoingFragment) fragment;
        }
        // Separate checks rather than else-if, so each type is recorded on its own.
        if(fragment instanceof ANavigateFragment) {
            navigateFragment = (ANavigateFragment) fragment;
        }
    }

    /**
     * Ignoring back leaves the driver no way to leave the screen with the back key; the screen
     * must close some other way.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ongoing);
        String orderUuid = getIntent().getStringExtra("ORDER_UUID");
        // Guards against adding a second order fragment when one has already attached.
        if (orderFragment == null) {
            addFragment(R.id.order_container, OrderOngoingFragment.newInstance(orderUuid));
        }
        if(navigateFragment == null) {
            addFragment(R.id.map_container, ANavigateFragment.newInstance());
        }
    }
}
