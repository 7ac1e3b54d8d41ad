/*
 * Opens the verification code screen. start packs the phone, the first-login flag and the id card
 * into the intent, and onCreate passes them to a new CodeFragment that it places in the fragment
 * container.
 */
package com.syrelio.driver.module.account.code;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class CodeActivity extends BaseActivity {
    private CodeFragment fragment;

    /**
     * These extra keys must match the ones read in onCreate. A missing ISFIRSTLOGIN reads as false
     * there, and missing strings read as null.
     */
    public static void start(Context context, String phone, boolean isFirstLogin, String idCard) {
        Intent intent = new Intent(context, CodeActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("ISFIRSTLOGIN", isFirstLogin);
        intent.putExtra("IDCARD", idCard);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof CodeFragment)
            this.fragment = (CodeFragment) fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code);
        // The field is set by onAttachFragment when a CodeFragment has already attached, which
        // skips building and adding another one.
        if (fragment == null) {
            fragment = CodeFragment.newInstance(getIntent().getStringExtra("PHONE"), getIntent().getBooleanExtra("ISFIRSTLOGIN",false), getIntent().getStringExtra("IDCARD"));
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
