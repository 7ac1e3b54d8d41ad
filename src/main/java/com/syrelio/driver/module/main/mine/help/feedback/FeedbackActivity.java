/*
 * Hosts the feedback screen: start launches it, and onCreate inflates the layout and adds a
 * FeedbackFragment unless one is already attached.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, FeedbackActivity.class));
    }

    private FeedbackFragment fragment;

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // When the activity is recreated, the restored fragment attaches during super.onCreate.
        // That sets this field before the null check in onCreate, so a second fragment is not
        // added.
        if (fragment instanceof FeedbackFragment) this.fragment = (FeedbackFragment) fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        if (fragment == null) {
            fragment = FeedbackFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
