/*
 * Hosts HelpCenterFragment in fragment_container, adding a new one only when no instance was
 * already attached, for example after the activity is recreated.
 */
package com.syrelio.driver.module.main.mine.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * @desc : 帮助中心Activity
 */

public class HelpCenterActivity extends BaseActivity {
    private HelpCenterFragment helpCenterFragment;


    /**
     * Launches the screen from any Context with a plain explicit intent and no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HelpCenterActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof HelpCenterFragment) {
            this.helpCenterFragment = (HelpCenterFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);

        // Skipping the add when a fragment was restored avoids stacking a second copy on top of
        // the first.
        if (helpCenterFragment == null) {
            helpCenterFragment = HelpCenterFragment.newInstance();
            addFragment(R.id.fragment_container, helpCenterFragment);
        }
    }
}
