package com.syrelio.driver.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.syrelio.driver.module.account.modify.PwdModifyActivity;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity;
import com.syrelio.driver.module.login.LoginActivity;

/**
 * Listens for ACTION_CLOSE_SYSTEM_DIALOGS (registered by LoginActivity, PwdModifyFragment and
 * NewPwdFragment). When the user pressed the home or recent-apps key, leaving the password
 * screens was intended, so their anti-hijacking warning is turned off for the coming pause (their
 * onResume turns it on again).
 */
public class InnerRecevier extends BroadcastReceiver {

    private static final String SYSTEM_DIALOG_REASON_KEY = "reason";
    private static final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
    private static final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
            return;
        }
        String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
        if (SYSTEM_DIALOG_REASON_HOME_KEY.equals(reason) || SYSTEM_DIALOG_REASON_RECENT_APPS.equals(reason)) {
            LoginActivity.antiHijackingEnabled = false;
            PwdModifyActivity.hijackCheckEnabled = false;
            NewPwdActivity.antiHijacking = false;
        }
    }
}
