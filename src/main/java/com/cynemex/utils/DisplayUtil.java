/*
 * Converts dp to pixels and reads screen and status bar sizes, all from the context's resources
 * and display metrics.
 */
package com.cynemex.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Pixel and screen-size helpers.
 */
public class DisplayUtil {

    /**
     * dp to pixels, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds the result: 25dp at density 2.75 is 68.75, plus 0.5
        // is 69.25, giving 69.
        return (int) (dp * density + 0.5f);
    }

    /**
     * Gives the same result as dp2px.
     */
    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // In pixels, for the current orientation.
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /**
     * Height of the status bar from the framework dimension, or 25dp when it is not found.
     */
    public static int getStatusBarHeight(Context context) {
        // Looked up by name in the android package; 0 means it was not found.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resId > 0) {
            return context.getResources().getDimensionPixelSize(resId);
        }
        return dp2px(context, 25f);
    }
}
