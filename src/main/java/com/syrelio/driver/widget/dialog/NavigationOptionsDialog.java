package com.syrelio.driver.widget.dialog;

import android.content.Context;

import com.cynemex.utils.DisplayUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;

public class NavigationOptionsDialog extends ExSweetAlertDialog {

    /**
     * Full-screen selector that cannot be dismissed with Back but closes on a tap outside, on the
     * background view, or on cancel.
     */
    public NavigationOptionsDialog(Context context, NavigationSelectorCallback callback) {
        super(context, R.layout.dialog_navigation_selector);
        setBackCancelable(false);
        setOutsideCancelable(true);

        setEnterAnim(R.anim.dialog_selecter_in);
        setExitAnim(R.anim.dialog_selecter_out);
        setDialogWidth(DisplayUtil.getScreenWidth(getContext()));
        // Height excludes the status bar so the dialog does not extend under it.
        setDialogHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.getStatusBarHeight(getContext()));

        setViewClickListener(R.id.dialog_bg, ExSweetAlertDialog::dismissDialog);
        setViewClickListener(R.id.dialog_cancel_button, ExSweetAlertDialog::dismissDialog);
        setViewClickListener(R.id.dialog_from_start_button, (v) -> {
            // Dismissed before the callback, so the callback may open another dialog without this
            // one still showing.
            v.dismissDialog();
            callback.onSelected(NavigationPhotoType.FROM_START);
        });
        setViewClickListener(R.id.dialog_end_button, (v) -> {
            v.dismissDialog();
            callback.onSelected(NavigationPhotoType.FROM_END);
        });
    }

    public enum NavigationPhotoType {
        FROM_START,
        FROM_END;
    }

    public interface NavigationSelectorCallback {
        void onSelected(NavigationPhotoType type);
    }
}
