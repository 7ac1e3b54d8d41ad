/*
 * A lazily created single instance whose with overloads pass straight to Glide.with.
 */
package com.cynemex.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * One place for image loading: GlideUtils.getInstance().with(ctx).load(url).into(imageView).
 */
public class GlideUtils {

    private static volatile GlideUtils instance;

    private GlideUtils() {
    }

    public static GlideUtils getInstance() {
        // Double-checked: the volatile field lets callers skip the lock once the instance exists,
        // and the second check stops two threads from making two instances.
        if (instance == null) {
            synchronized (GlideUtils.class) {
                if (instance == null) {
                    instance = new GlideUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Overloads are chosen by the argument's declared type, so an Activity passed as a Context
     * uses this one.
     */
    public RequestManager with(Context context) {
        return Glide.with(context);
    }

    public RequestManager with(Activity activity) {
        return Glide.with(activity);
    }

    public RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
