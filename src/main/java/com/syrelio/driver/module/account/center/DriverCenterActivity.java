/*
 * Hosts the driver center screen. It sets the activity layout and adds one DriverCenterFragment to
 * the fragment container, unless a fragment of that type has already attached to this activity.
 */
package com.syrelio.driver.module.account.center;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class DriverCenterActivity extends BaseActivity {
    DriverCenterFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof DriverCenterFragment) {
            // Remembering the attached fragment is what lets onCreate tell whether a
            // DriverCenterFragment is already present.
            this.fragment = (DriverCenterFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driver_center);

        // The field is set only by onAttachFragment, so a fragment that attached before this check
        // stops a second one from being added.
        if (fragment == null) {
            addFragment(R.id.fragment_container, DriverCenterFragment.newInstance());
        }
    }
}
