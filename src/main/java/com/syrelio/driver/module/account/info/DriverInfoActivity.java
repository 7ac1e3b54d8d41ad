/*
 * Hosts the driver info screen in a single fragment container and adds a new DriverInfoFragment
 * only when none has been attached.
 */
package com.syrelio.driver.module.account.info;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class DriverInfoActivity extends BaseActivity {

    DriverInfoFragment   fragment;
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // When the activity is recreated, restored fragments attach during super.onCreate, so this
        // field is set before the check below and no duplicate fragment is added.
        if(fragment instanceof DriverInfoFragment){
            this.fragment = (DriverInfoFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_info);

        if (fragment == null){
            addFragment(R.id.fragment_container, DriverInfoFragment.newInstance());
        }
    }

}
