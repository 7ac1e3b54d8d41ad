/*
 * Hosts a single WithdrawDetailsFragment and passes it the cash record id that arrives through the
 * launching Intent.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class WithdrawDetailsActivity extends BaseActivity {

    /**
     * Assigned either in onCreate or by onAttachFragment when the system restores a saved fragment
     * during super.onCreate. onCreate uses it to tell whether a fragment already exists.
     */
    private WithdrawDetailsFragment fragment;

    public static void start(Context context, String cashUuid) {
        Intent intent = new Intent(context, WithdrawDetailsActivity.class);
        intent.putExtra("cashUuid", cashUuid);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WithdrawDetailsFragment) {
            this.fragment = (WithdrawDetailsFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_details);
        // After recreation the restored fragment is already attached, so skipping this step avoids
        // adding a second copy. A missing cashUuid extra reaches the fragment as null.
        if (fragment == null) {
            fragment = WithdrawDetailsFragment.newInstance(getIntent().getStringExtra("cashUuid"));
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
