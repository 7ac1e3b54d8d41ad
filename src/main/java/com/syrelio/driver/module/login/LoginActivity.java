/*
 * Hosts the login fragment in a window marked FLAG_SECURE, and shows the anti_hijacking toast
 * whenever the screen pauses unless the static antiHijackingEnabled flag was cleared first. A back
 * key press or the fragment's own navigation clears the flag, and onResume sets it again. As a
 * result, leaving the screen by any other route shows the warning. A receiver for
 * ACTION_CLOSE_SYSTEM_DIALOGS is registered in onCreate and unregistered in onDestroy.
 */
package com.syrelio.driver.module.login;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.cynemex.utils.ToastUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseActivity;
import com.syrelio.driver.util.InnerRecevier;

/**
 * 登陆
 */
public class LoginActivity extends BaseActivity {
    /**
     * Static so the fragment can clear it just before starting another screen; it is read in
     * onPause and set again in onResume.
     */
    public static boolean antiHijackingEnabled = true;
    private LoginFragment loginFragment;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK with CLEAR_TASK removes every other activity in the task, so login becomes the
        // only screen, and the call also works from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }


    @Override
    public int getStatusColor() {
        return R.color.white;
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof LoginFragment) {
            // Keeps a reference to a fragment the FragmentManager attaches, such as one restored
            // after recreation, so the null check in onCreate does not add a second one.
            loginFragment = (LoginFragment) fragment;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 禁止截屏和录屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);
        setContentView(R.layout.activity_login);
        // 动态注册监听关闭系统对话框的广播
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // The receiver field is set when the activity is constructed, so it already exists here;
        // the registration is matched by the unregister call in onDestroy.
        registerReceiver(systemDialogReceiver, filter);
        // 创建登录fragment
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            addFragment(R.id.fragment_container, loginFragment);
        }
    }

    /**
     * 创建一个BroadcastReceiver去监听系统消息
     */
    private InnerRecevier systemDialogReceiver = new InnerRecevier();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(systemDialogReceiver);
    }

    /**
     * 按返回键离开时不显示防劫持提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key clears the flag, so the pause that follows
        // leaving by back shows no warning.
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)) {
            antiHijackingEnabled = false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (antiHijackingEnabled) {
            ToastUtil.getInstance().show(getResources().getString(R.string.anti_hijacking));
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Turns the warning back on each time the screen returns, after any navigation that
        // cleared it.
        antiHijackingEnabled = true;
        super.onResume();
    }
}
