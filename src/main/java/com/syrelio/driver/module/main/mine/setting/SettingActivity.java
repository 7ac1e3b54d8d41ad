/*
 * Settings host activity. start opens it, and onCreate sets the container layout, then adds a
 * SettingFragment only when none is held yet. A fragment restored on recreate is recorded by
 * onAttachFragment during super.onCreate, which is what the null check relies on.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * 设置: hosts a single SettingFragment.
 */
public class SettingActivity extends BaseActivity {

    private SettingFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, SettingActivity.class));
    }

    /**
     * After a recreate the restored fragment attaches before onCreate finishes; keeping it here
     * stops a second copy being added.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof SettingFragment) {
            this.fragment = (SettingFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // A fresh start reaches this check with fragment null; after a recreate it already holds
        // the restored one.
        if (fragment == null) {
            fragment = SettingFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
