/*
 * Hosts the message list: start opens the screen from any Context, and onCreate adds a single
 * MessageFragment to the container.
 */
package com.syrelio.driver.module.main.mine.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * 消息列表Activity
 */
public class MessageActivity extends BaseActivity {
    private MessageFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MessageActivity.class));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        // When the activity is recreated, super.onCreate restores the earlier fragment and reports
        // it here. The field is therefore set before the null check in onCreate, and no second
        // fragment is added.
        if (fragment instanceof MessageFragment) {
            this.fragment = (MessageFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        if (fragment == null) {
            fragment = MessageFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
