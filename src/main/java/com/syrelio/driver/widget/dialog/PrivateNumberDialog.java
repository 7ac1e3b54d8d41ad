/*
 * A prompt dialog with one confirm button, built in two steps. The constructor only stores the
 * context, and build must run before show because build inflates the layout and creates the
 * Dialog. Tapping confirm dismisses the dialog and then hands it to the listener, if one is set.
 */
package com.syrelio.driver.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.syrelio.driver.R;

/** 隐私号码提示框 */
public class PrivateNumberDialog implements View.OnClickListener {

    private Context context;
    private OnConfirmListener listener;
    private Dialog dialog;

    public interface OnConfirmListener {
        void onConfirm(Dialog dialog);
    }

    public PrivateNumberDialog(Context context) {
        this.context = context;
    }

    /**
     * Returns this so the call can be chained with build and show.
     */
    public PrivateNumberDialog setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Stays false until build has created the dialog.
     */
    public boolean isShowing() {
        if (dialog != null && dialog.isShowing()) {
            return true;
        }
        else {
            return false;
        }
    }

    public PrivateNumberDialog build() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_private_number, null);

        dialog = new Dialog(context, R.style.PrivateNumberDialog);
        // Outside touches do not close it, and the confirm button is the only view wired here.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        // With the decor padding and the window offset set to zero, the content reaches the window
        // edges.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);

        TextView tvConfirm = view.findViewById(R.id.tv_private_number_confirm);
        tvConfirm.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_private_number_confirm) {
            // The dialog is dismissed before the listener runs, so the listener gets an already
            // dismissed dialog.
            dialog.dismiss();
            if (listener != null) {
                listener.onConfirm(dialog);
            }
        }
    }
}
