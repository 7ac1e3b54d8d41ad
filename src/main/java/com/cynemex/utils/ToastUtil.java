/*
 * Shows short toasts through one shared instance that remembers the last Toast it made. setContext
 * must run before any show call, because both show methods return silently while the static
 * context is null. A show from a background thread re-posts itself to the main looper. There the
 * old toast is cancelled before the new one is built.
 */
package com.cynemex.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One short toast for the whole app: a new message replaces the one on screen. The application
 * context is given once by BaseApplication.setContext; calls from other threads are posted to the
 * main thread.
 */
public class ToastUtil {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile ToastUtil instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Toast toast;

    private ToastUtil() {
    }

    public static void setContext(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static ToastUtil getInstance() {
        if (instance == null) {
            synchronized (ToastUtil.class) {
                if (instance == null) {
                    instance = new ToastUtil();
                }
            }
        }
        return instance;
    }

    public void show(@StringRes int resId) {
        if (context == null) {
            return;
        }
        show(context.getString(resId));
    }

    /**
     * Empty messages and calls before setContext are ignored.
     */
    public void show(final String msg) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // The posted call repeats the checks on the main thread and then takes the branch
            // below.
            mainHandler.post(() -> show(msg));
            return;
        }
        if (toast != null) {
            // Cancelling first keeps quick successive messages from queueing up behind each other.
            toast.cancel();
        }
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public void showToast(String msg) {
        show(msg);
    }
}
