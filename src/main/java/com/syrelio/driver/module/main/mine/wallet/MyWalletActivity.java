/*
 * Hosts the wallet screen: start opens it from any Context, and onCreate sets the layout and adds
 * a new MyWalletFragment only when none is already attached.
 */
package com.syrelio.driver.module.main.mine.wallet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

/**
 * 我的钱包界面
 */
public class MyWalletActivity extends BaseActivity {
    private MyWalletFragment fragment;

    public static void start(Context context) {
        context.startActivity(new Intent(context, MyWalletActivity.class));
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        // When the activity is recreated, the restored fragment is attached during super.onCreate
        // and caught here, so the null check in onCreate skips adding a second copy.
        if (childFragment instanceof MyWalletFragment) {
            fragment = (MyWalletFragment) childFragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);

        if (fragment == null) {
            fragment = MyWalletFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }
}
