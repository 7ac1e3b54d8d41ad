/*
 * Wraps a plain Dialog with a title, a message and up to two buttons, configured through chained
 * setters. Calls must follow an order: create() builds the Dialog and binds the views, the set*
 * methods only store text and listeners, and show() copies the stored values onto the views
 * through refreshViews before showing. showTitle, showContent, setCancelText and setConfirmText
 * write straight to views, so they also need create() first. Button clicks only run the listeners;
 * closing the dialog is left to the listener calling dismiss().
 */
package com.cynemex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cynemex.base.R;
import com.cynemex.utils.DisplayUtil;

/**
 * usage
 * new CustomizeDialog(this)
 * .create()
 * .setTitle("title")
 * .setContent("content")
 * .setConfirmButton("button text", dialog -> {
 * })
 * .show();
 */

public class CustomizeDialog {

    private Context context;
    private Dialog dialog;
    private String title = null, content = null, cancelText = null, confirmText = null;
    private TextView confirmView, cancelView, titleView, contentView;
    private OnCancelListener cancelListener;
    private OnConfirmListener confirmListener;
    private View divider;

    public CustomizeDialog(Context context) {
        this.context = context;
    }

    private void bindViews(View rootView) {
        titleView = rootView.findViewById(R.id.tv_title);
        contentView = rootView.findViewById(R.id.tv_content);
        cancelView = rootView.findViewById(R.id.tv_cancel);
        confirmView = rootView.findViewById(R.id.tv_confirm);
        divider = rootView.findViewById(R.id.line);
        // Listeners get this wrapper rather than the Dialog, so they can call dismiss() or change
        // text; a button with no listener does nothing when tapped.
        cancelView.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel(this);
            }
        });
        confirmView.setOnClickListener(v -> {
            if (confirmListener != null) {
                confirmListener.onConfirm(this);
            }
        });
    }

    /**
     * Empty or null text hides the matching view. When either button is hidden, the divider goes
     * too and the remaining button gets the single-button background. This method only hides
     * views; it never sets them back to visible.
     */
    private void refreshViews() {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        if (TextUtils.isEmpty(content)) {
            contentView.setVisibility(View.GONE);
        } else {
            contentView.setText(content);
        }
        if (TextUtils.isEmpty(cancelText)) {
            cancelView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            confirmView.setBackgroundResource(R.drawable.selector_dialog_btn_single);
        } else {
            cancelView.setText(cancelText);
        }
        if (TextUtils.isEmpty(confirmText)) {
            confirmView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            cancelView.setBackgroundResource(R.drawable.selector_dialog_btn_single);
        } else {
            confirmView.setText(confirmText);
        }
    }

    public CustomizeDialog show() {
        // Precondition: create() has been called; this check only prints a stack trace and does
        // not stop the call.
        if (dialog == null) {
            try {
                throw new Exception("please init");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        refreshViews();
        dialog.show();
        return this;
    }

    /**
     * if not show title, call this method with title ""
     */
    public CustomizeDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * if not show button, call this method with text ""
     */
    public CustomizeDialog setCancelButton(String text, OnCancelListener listener) {
        cancelText = text;
        cancelListener = listener;
        return this;
    }

    /**
     * if not show button, call this method with text ""
     */
    public CustomizeDialog setConfirmButton(String text, OnConfirmListener listener) {
        confirmText = text;
        confirmListener = listener;
        return this;
    }

    /**
     * Both of these call the Dialog directly, so they need create() first.
     */
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public boolean isShowing() {
        // Returns false before create(), when no Dialog exists yet.
        return dialog != null && dialog.isShowing();
    }

    public CustomizeDialog create() {
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_customize, null);
        dialog = new Dialog(context, R.style.CustomizeDialog);
        dialog.setCanceledOnTouchOutside(false);
        // Returning true consumes Back key events with repeat count 0, so the Back key does not
        // close the dialog.
        dialog.setOnKeyListener((dialog, keyCode, event) -> {
            return keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0;
        });
        dialog.setContentView(layout);

        Window window = dialog.getWindow();
        // 50 dp of padding on each side of the decor view plus MATCH_PARENT width leaves the
        // dialog as wide as the window minus 100 dp, centered.
        int p = DisplayUtil.dp2px(context, 50f);
        window.getDecorView().setPadding(p, 0, p, 0);

        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        bindViews(layout);
        return this;
    }

    public CustomizeDialog setContent(String text) {
        this.content = text;
        return this;
    }

    /**
     * Unlike setTitle, this writes to the view at once and makes it visible again, so it can
     * restore a title hidden by refreshViews while the dialog is open.
     */
    public void showTitle(String text) {
        titleView.setText(text);
        titleView.setVisibility(View.VISIBLE);
    }

    public void showContent(String text) {
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
    }

    public void setCancelText(String text) {
        cancelView.setText(text);
    }

    public void setConfirmText(String text) {
        confirmView.setText(text);
    }

    public void dismiss() {
        // No-op when create() was never called.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public interface OnConfirmListener {
        void onConfirm(CustomizeDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(CustomizeDialog dialog);
    }
}
