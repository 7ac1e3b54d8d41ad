/*
 * Hosts the carpool queue detail screen: start launches it, and onCreate inflates a container
 * layout and adds one CarpoolQueueDetailFragment into order_container.
 */
package com.syrelio.driver.module.main.home.queuedetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class CarpoolQueueDetailActivity extends BaseActivity {
    CarpoolQueueDetailFragment fragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, CarpoolQueueDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // A recreated activity reattaches its restored fragment during super.onCreate, so
        // recording it here lets onCreate skip adding a second copy.
        if (fragment instanceof CarpoolQueueDetailFragment) {
            this.fragment = (CarpoolQueueDetailFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_carpool_queue_detail);

        if (fragment == null) {
            addFragment(R.id.order_container, CarpoolQueueDetailFragment.newInstance());
        }
    }
}
