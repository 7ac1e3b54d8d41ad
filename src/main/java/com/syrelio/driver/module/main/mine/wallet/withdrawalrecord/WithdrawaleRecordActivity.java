/*
 * Hosts WithdrawaleRecordFragment in fragment_container; start() launches it from any Context.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class WithdrawaleRecordActivity extends BaseActivity {

    private WithdrawaleRecordFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, WithdrawaleRecordActivity.class));
    }

    /**
     * Remembers a WithdrawaleRecordFragment whenever one attaches, so a fragment restored by the
     * framework is kept rather than replaced.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof WithdrawaleRecordFragment) {
            this.fragment = (WithdrawaleRecordFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawale_record);
        // A new fragment is created and added only when onAttachFragment has captured none. This
        // avoids stacking a duplicate on top of a restored one.
        if (null == fragment) {
            fragment = WithdrawaleRecordFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
