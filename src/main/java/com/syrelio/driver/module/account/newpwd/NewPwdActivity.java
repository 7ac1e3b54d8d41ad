/*
 * Hosts NewPwdFragment for setting a new password, copying the phone, first-login flag, ID card
 * and code from the launching Intent into the fragment's arguments. A public static antiHijacking
 * flag drives a warning toast in onPause. onResume sets the flag, a first Back or Home key press
 * clears it, and the fragment clears it before navigating away, so the toast is skipped on those
 * exits.
 */
package com.syrelio.driver.module.account.newpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class NewPwdActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and writable by NewPwdFragment; it goes back to
     * true on each onResume.
     */
    public static boolean antiHijacking = true;

    private NewPwdFragment fragment;

    public static void start(Context context, String phone, boolean firstLogin, String idCard, String code) {
        Intent intent = new Intent(context, NewPwdActivity.class);
        intent.putExtra("PHONE", phone);
        intent.putExtra("ISFIRSTLOGIN", firstLogin);
        intent.putExtra("IDCARD", idCard);
        intent.putExtra("CODE", code);
        context.startActivity(intent);
    }

    /**
     * Recovers the fragment reference when a restored fragment is re-attached during
     * super.onCreate, so onCreate below does not add a second copy.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        if (fragment instanceof NewPwdFragment) {
            this.fragment = (NewPwdFragment) fragment;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_new_pwd);

        // Null on a fresh launch and non-null after a restore, because onAttachFragment has
        // already stored the re-attached fragment.
        if (fragment == null) {
            fragment = NewPwdFragment.newInstance(
                    getIntent().getStringExtra("PHONE"),
                    getIntent().getBooleanExtra("ISFIRSTLOGIN", false),
                    getIntent().getStringExtra("IDCARD"),
                    getIntent().getStringExtra("CODE")
            );
            addFragment(R.id.fragment_container, fragment);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 limits this to the initial press and ignores auto-repeat events from
        // a held key.
        if ((keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            antiHijacking = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (antiHijacking) {
            ToastUtil.getInstance().show(getResources().getString(R.string.anti_hijacking));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        antiHijacking = true;
        super.onResume();
    }
}
