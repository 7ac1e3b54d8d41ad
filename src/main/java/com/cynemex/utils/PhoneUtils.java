/*
 * Starts phone calls from a number or from a string resource. Every path goes through start, which
 * adds the new-task flag outside an activity and turns a missing dialer or a refused call into a
 * toast. call falls back to dial when CALL_PHONE is not granted.
 */
package com.cynemex.utils;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

/**
 * Phone calls. dial() opens the dialer with the number filled in; call()/callPhone() call at once
 * when CALL_PHONE is granted and fall back to the dialer otherwise.
 */
public class PhoneUtils {

    public static void dial(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // ACTION_DIAL needs no permission; it only opens the dialer with the number filled in.
        start(context, new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone.trim())));
    }

    public static void dial(Context context, @StringRes int phone) {
        // context must be non-null here, since the resource is read before dial checks it.
        dial(context, context.getString(phone));
    }

    public static void call(Context context, String phone) {
        if (context == null || TextUtils.isEmpty(phone)) {
            return;
        }
        // Checked on every call, so a permission granted later takes effect on the next call.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            dial(context, phone);
            return;
        }
        start(context, new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone.trim())));
    }

    public static void callPhone(Context context, String phone) {
        call(context, phone);
    }

    public static void callPhone(Context context, @StringRes int phone) {
        call(context, context.getString(phone));
    }

    private static void start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            // Starting an activity from a non-activity context, such as the application, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            ToastUtil.getInstance().show("无法拨打电话");
        }
    }
}
