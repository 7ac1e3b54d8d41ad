/*
 * Hosts the password-change fragment in a secure window and shows an anti-hijacking toast whenever
 * the screen pauses while the static hijackCheckEnabled flag is set. The flag is shared with the
 * fragment. The back key, the header's back button and the move to login clear it before leaving,
 * and onResume sets it again. Only a pause without a planned exit shows the warning.
 */
package com.syrelio.driver.module.account.modify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;

public class PwdModifyActivity extends BaseActivity {

    private PwdModifyFragment fragment;
    // Cleared when the screen is left on purpose; otherwise leaving it shows the anti-hijacking warning
    public static boolean hijackCheckEnabled = true;

    public static void start(Context activity) {
        activity.startActivity(new Intent(activity, PwdModifyActivity.class));
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof PwdModifyFragment) {
            this.fragment = (PwdModifyFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FLAG_SECURE keeps this screen out of screenshots and off non-secure displays.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.activity_pwd_modify);

        // On recreation, super.onCreate has already reattached the saved fragment through
        // onAttachFragment, so a new one is added only when none was restored.
        if (fragment == null) {
            fragment = PwdModifyFragment.newInstance();
            addFragment(R.id.fragment_container, fragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first key-down event counts; repeats from holding the key change nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            hijackCheckEnabled = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        // Still true here when the user leaves without a planned exit, for example when another
        // app comes to the front.
        if (hijackCheckEnabled) {
            ToastUtil.getInstance()
                    .show(getResources().getString(R.string.anti_hijacking));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        hijackCheckEnabled = true;
    }
}
