/*
 * Opens the withdrawal screen and keeps exactly one WithdrawalFragment in its container, reusing
 * the fragment that is restored after the activity is recreated.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * 提现: hosts a single WithdrawalFragment.
 */
public class WithdrawalActivity extends BaseActivity {

    /**
     * Set either by onAttachFragment for a restored fragment or by onCreate for a new one.
     */
    private WithdrawalFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawalActivity.class));
    }

    /**
     * After a recreate the restored fragment attaches before onCreate finishes; keeping it here
     * stops a second copy being added.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WithdrawalFragment) {
            this.fragment = (WithdrawalFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before addFragment, because addFragment puts the fragment into
        // fragment_container from that layout.
        setContentView(R.layout.activity_withdrawal);
        if (fragment == null) {
            fragment = WithdrawalFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
