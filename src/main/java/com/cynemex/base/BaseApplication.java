/*
 * On application start, hands the application to ToastUtil as its context so toasts can be shown
 * from anywhere.
 */
package com.cynemex.base;

import android.app.Application;

import com.cynemex.utils.ToastUtil;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToastUtil.setContext(this);
    }

}
