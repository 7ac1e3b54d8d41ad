/*
 * Hosts a single BillFragment in fragment_container, and start() opens this screen from any
 * Context. The attach hook keeps the activity from adding a second fragment when the system
 * restores the first one.
 */
package com.syrelio.driver.module.main.mine.wallet.bill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class BillActivity extends BaseActivity {
    private BillFragment billFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, BillActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BillFragment) {
            billFragment = (BillFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        if (billFragment == null) {
            billFragment = BillFragment.newInstance();

            addFragment(R.id.fragment_container, billFragment);
        }
    }
}
