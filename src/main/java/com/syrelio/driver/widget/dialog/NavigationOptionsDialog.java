/*
 * A full-screen selector dialog, sized to the screen width and to the screen height minus the
 * status bar, where the user picks whether to navigate from the start or from the end. Either
 * choice plays the exit animation and then passes the matching NavigationPhotoType to the
 * callback.
 */
package com.syrelio.driver.widget.dialog;

import android.content.Context;

import com.cynemex.utils.DisplayUtil;
import com.cynemex.view.dialog.ExSweetAlertDialog;
import com.syrelio.driver.R;

public class NavigationOptionsDialog extends ExSweetAlertDialog {

    public NavigationOptionsDialog(Context context, NavigationSelectorCallback callback) {
        super(context, R.layout.dialog_navigation_selector);
        setCancelOption(false);
        setCancelOnOutsideTouch(true);

        setModalInAnimation(R.anim.dialog_selecter_in);
        setModalOutAnimation(R.anim.dialog_selecter_out);
        setWidth(DisplayUtil.getScreenWidth(getContext()));
        setHeight(DisplayUtil.getScreenHeight(getContext()) - DisplayUtil.getStatusBarHeight(getContext()));

        // The background and the cancel button only dismiss, so the callback is not called.
        setViewClickListener(R.id.dialog_bg, ExSweetAlertDialog::dismissAnimated);
        setViewClickListener(R.id.dialog_cancel_button, ExSweetAlertDialog::dismissAnimated);
        setViewClickListener(R.id.dialog_from_start_button, (v) -> {
            v.dismissAnimated();
            callback.onSelected(NavigationPhotoType.FROM_START);
        });
        setViewClickListener(R.id.dialog_end_button, (v) -> {
            v.dismissAnimated();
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
