/*
 * Opens the address picker for a result and keeps exactly one picker fragment across recreation,
 * finding it again through onAttachFragment.
 */
package com.syrelio.driver.module.selectaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * Hosts SelectAddressFragment. It is started for a result: the fragment answers with RESULT_OK and
 * the chosen place in its KEY_* extras.
 */
public class SelectAddressActivity extends BaseActivity {

    private SelectAddressFragment fragment;

    /**
     * The caller receives the answer in onActivityResult under the requestCode it passed in.
     */
    public static void startForResult(Activity from, int requestCode) {
        from.startActivityForResult(new Intent(from, SelectAddressActivity.class), requestCode);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SelectAddressFragment) {
            this.fragment = (SelectAddressFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_address);
        // Restored fragments attach during super.onCreate, so only a first launch reaches the add.
        if (fragment == null) {
            fragment = SelectAddressFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
