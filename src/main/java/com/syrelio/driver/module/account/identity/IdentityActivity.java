/*
 * Hosts an IdentityFragment, creating it from the phone number and first-login flag in the
 * launching intent.
 */
package com.syrelio.driver.module.account.identity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class IdentityActivity extends BaseActivity {
    private IdentityFragment fragment;

    /**
     * These extra keys must match the ones read in onCreate; a missing ISFIRSTLOGIN extra reads as
     * false.
     */
    public static void start(Context context,String phone,boolean isFirstLogin){
        Intent intent = new Intent(context,IdentityActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("ISFIRSTLOGIN", isFirstLogin);
        context.startActivity(intent);
    }
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // Captures a fragment that the system restores and attaches during super.onCreate, so
        // onCreate below sees it as non-null and does not add a second copy.
        if(fragment instanceof IdentityFragment){
            this.fragment = (IdentityFragment)fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity);

        if(fragment == null){
            fragment = IdentityFragment.newInstance(getIntent()
                    .getStringExtra("PHONE")
                    ,getIntent().getBooleanExtra("ISFIRSTLOGIN",false));
            addFragment(R.id.fragment_container,fragment);
        }
    }
}
