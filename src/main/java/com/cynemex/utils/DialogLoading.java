/*
 * Builds a loading dialog entirely in code, with no layout file. It is a vertical box holding a
 * spinner and a label on a rounded dark background, in a borderless, non-cancellable window with a
 * light dim. createDialog must run before show, which does nothing while the dialog is null. The
 * same Dialog is then reused for every show and dismiss.
 */
package com.cynemex.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal "加载中..." dialog (spinner over a dark rounded box) of LibBaseActivity. Build it once
 * with createDialog(), then show()/dismiss() as often as needed.
 */
public class DialogLoading {

    private final Context context;
    private Dialog dialog;

    public DialogLoading(Context context) {
        this.context = context;
    }

    public DialogLoading createDialog() {
        // 16dp in pixels; the box gets twice that on the left and right, and 16dp above and below.
        int padding = DisplayUtil.dp2px(context, 16f);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        box.setPadding(padding * 2, padding, padding * 2, padding);
        // A GradientDrawable gives the fill and rounded corners without a drawable resource.
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#CC000000"));
        background.setCornerRadius(DisplayUtil.dp2px(context, 8f));
        box.setBackground(background);

        ProgressBar progressBar = new ProgressBar(context);
        int size = DisplayUtil.dp2px(context, 40f);
        box.addView(progressBar, new LinearLayout.LayoutParams(size, size));

        TextView message = new TextView(context);
        message.setText("加载中...");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = DisplayUtil.dp2px(context, 8f);
        box.addView(message, params);

        // Call createDialog once per instance: a second call replaces the field, and show and
        // dismiss then act only on the new dialog.
        dialog = new Dialog(context);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(box);
        // Neither Back nor a touch outside closes it; only dismiss does.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            // The transparent window background lets only the rounded box show, and a dim of 0.2
            // darkens the screen behind it lightly.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setDimAmount(0.2f);
        }
        return this;
    }

    /**
     * Shows the dialog unless it is showing already or its activity is finishing.
     */
    public void show() {
        if (dialog == null || dialog.isShowing()) {
            return;
        }
        // Showing a dialog over a finishing activity can fail with a BadTokenException, so the
        // call is skipped.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dialog.show();
    }

    public void dismiss() {
        // Calling dismiss when nothing is showing, or before createDialog, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
