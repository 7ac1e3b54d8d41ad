/*
 * Extends Dialog to show an alert of one of six types, each with its own icon frame and entrance
 * animation, or, when built with a layout id, a caller-supplied custom view that skips all type
 * handling. Text, type and button values can be set before or after the views exist: setters store
 * them in fields, write them to views when present, and onCreate replays the stored values.
 * onStart plays the entrance animation; cancel() and dismissAnimated() play the exit animation and
 * call the real Dialog cancel or dismiss only when it ends. Width and height overrides are applied
 * to the window right after show().
 */
package com.cynemex.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.pedant.SweetAlert.OptAnimationLoader;
import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SuccessTickView;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.cynemex.base.R;

import java.util.List;

/**
 * 仿写 SweetAlertDialog
 */

public class ExSweetAlertDialog extends Dialog implements View.OnClickListener {

    public enum AlertDialogType {
        NORMAL_TYPE, ERROR_TYPE, SUCCESS_TYPE, WARNING_TYPE, CUSTOM_IMAGE_TYPE, PROGRESS_TYPE
    }

    private View contentView;
    private TextView titleText;
    private TextView contentText;
    private FrameLayout errorFrame;
    private ImageView errorX;
    private FrameLayout successFrame;
    private FrameLayout warningFrame;
    private FrameLayout progressFrame;
    private SuccessTickView successTick;
    private View maskLeft,  maskRight;
    private ImageView customImage;
    private Button confirmButton;
    private Button cancelButton;
    private ProgressHelper progressHelper;
    private AlertDialogType alertType;
    private String titleValue;
    private String contentValue;
    private String cancelValue;
    private String confirmValue;
    /**
     * Last requested visibility of the cancel button and content text; onCreate does not reapply
     * them, and only setCancelText and setContentText with non-null text turn the views on then.
     */
    private boolean cancelVisible;
    private boolean contentVisible;
    private OnSweetClickListener cancelClickListener;
    private OnSweetClickListener confirmClickListener;
    private Drawable customImageDrawable;
    /**
     * True when built from a layout id: findViewById searches customView instead of the window,
     * and all type switching and standard button wiring is skipped.
     */
    private boolean hasCustomView = false;
    protected View customView;

    private AnimationSet modalInAnim;
    private AnimationSet modalOutAnim;
    private Animation overlayOutAnim;
    private Animation errorInAnim;
    private AnimationSet errorXInAnim;
    private AnimationSet successLayoutAnimSet;
    private Animation successBowAnim;
    /**
     * Set by startDismissAnimation and read when the exit animation ends, to call Dialog.cancel
     * (which also fires the cancel listener) or Dialog.dismiss.
     */
    private boolean cancelling;

    private static final int ZERO_VALUE = 0;
    /**
     * Integer.MIN_VALUE marks a size as not set, leaving 0 and the negative layout constants such
     * as MATCH_PARENT free for callers to pass.
     */
    private static final int UNSET_VALUE = Integer.MIN_VALUE;
    private int width = UNSET_VALUE;
    private int height = UNSET_VALUE;

    public ExSweetAlertDialog(Context context) {
        this(context, AlertDialogType.NORMAL_TYPE);
    }

    public ExSweetAlertDialog(Context context, @LayoutRes int customViewId) {
        this(context, AlertDialogType.NORMAL_TYPE);
        hasCustomView = true;
        // Inflated here with no parent, so findViewById and setViewClickListener work on it before
        // the dialog is first shown; onCreate makes it the content view.
        customView = LayoutInflater.from(getContext()).inflate(customViewId, null);
    }

    public View getView(@IdRes int id) {
        return findViewById(id);
    }

    public ExSweetAlertDialog(Context context, AlertDialogType alertType) {
        super(context, R.style.alert_dialog);
        // The Back key cancels the dialog, with the exit animation through the overridden
        // cancel(), but touches outside do not.
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        progressHelper = new ProgressHelper(context);
        this.alertType = alertType;

        // for loading and changing alert dialog
        errorInAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.error_frame_in);
        errorXInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.error_x_in);
        // on 2.3.x remove the alpha animation from the animation set
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            // Looks for the first AlphaAnimation child; idx equals the list size when none is
            // found, so only a found child is removed.
            List<Animation> childAnims = errorXInAnim.getAnimations();
            int idx = 0;
            for (; idx < childAnims.size(); idx++) {
                if (childAnims.get(idx) instanceof AlphaAnimation) {
                    break;
                }
            }
            if (idx < childAnims.size()) {
                childAnims.remove(idx);
            }
        }
        successBowAnim = OptAnimationLoader.loadAnimation(getContext(), R.anim.success_bow_roate);
        successLayoutAnimSet = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.success_mask_layout);
        modalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_in);
        modalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), R.anim.modal_out);
        // This listener is what actually closes the dialog. It hides the content, then posts the
        // close so it runs after this animation callback returns, and calls super.cancel or
        // super.dismiss because this class's own cancel() would start the exit animation again.
        modalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelling) {
                            ExSweetAlertDialog.super.cancel();
                        } else {
                            ExSweetAlertDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // Fades the whole window by setting its alpha from 1 to 0 over 120 ms, e.g. at
        // interpolated time 0.25 alpha is 0.75; it is started on the confirm button only to drive
        // it, and onStart sets alpha back to 1.
        overlayOutAnim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                WindowManager.LayoutParams wlp = getWindow().getAttributes();
                wlp.alpha = 1 - interpolatedTime;
                getWindow().setAttributes(wlp);
            }
        };
        overlayOutAnim.setDuration(120);
    }

    /**
     * The type is always stored; views change only after onCreate in standard mode, otherwise
     * onCreate applies the stored type later. fromCreate skips restore, as freshly inflated views
     * need no reset, and skips playAnimation, which onStart runs.
     */
    private void changeAlertType(AlertDialogType alertType, boolean fromCreate) {
        this.alertType = alertType;
        // call after created views
        if (contentView != null && !hasCustomView) {
            if (!fromCreate) {
                // restore all of views state before switching alert type
                restore();
            }
            switch (this.alertType) {
                case ERROR_TYPE:
                    errorFrame.setVisibility(View.VISIBLE);
                    break;
                case SUCCESS_TYPE:
                    successFrame.setVisibility(View.VISIBLE);
                    // initial rotate layout of success mask
                    maskLeft.startAnimation(successLayoutAnimSet.getAnimations().get(0));
                    maskRight.startAnimation(successLayoutAnimSet.getAnimations().get(1));
                    break;
                case WARNING_TYPE:
                    confirmButton.setBackgroundResource(R.drawable.red_button_background);
                    warningFrame.setVisibility(View.VISIBLE);
                    break;
                case CUSTOM_IMAGE_TYPE:
                    // Shows the drawable stored by setCustomImage; with none stored the image
                    // stays hidden.
                    setCustomImage(customImageDrawable);
                    break;
                case PROGRESS_TYPE:
                    progressFrame.setVisibility(View.VISIBLE);
                    // Progress type hides the confirm button; restore() brings it back on the next
                    // type change.
                    confirmButton.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
            if (!fromCreate) {
                playAnimation();
            }
        }
    }

    /**
     * contentView is set in onCreate, so this needs the dialog to have been created; the window
     * fade runs only in standard mode, where the confirm button exists.
     */
    private void startDismissAnimation(boolean cancelling) {
        this.cancelling = cancelling;
        if (!hasCustomView) {
            confirmButton.startAnimation(overlayOutAnim);
        }
        contentView.startAnimation(modalOutAnim);
    }

    /**
     * Resets every change any type case makes, including the warning type's red confirm
     * background, so each switch starts from the same base state.
     */
    private void restore() {
        customImage.setVisibility(View.GONE);
        errorFrame.setVisibility(View.GONE);
        successFrame.setVisibility(View.GONE);
        warningFrame.setVisibility(View.GONE);
        progressFrame.setVisibility(View.GONE);
        confirmButton.setVisibility(View.VISIBLE);
        confirmButton.setBackgroundResource(R.drawable.blue_button_background);
        errorFrame.clearAnimation();
        errorX.clearAnimation();
        successTick.clearAnimation();
        maskLeft.clearAnimation();
        maskRight.clearAnimation();
    }

    /**
     * Only the error and success types animate; onStart calls this on every show and
     * changeAlertType calls it after a switch.
     */
    private void playAnimation() {
        if (alertType == AlertDialogType.ERROR_TYPE) {
            errorFrame.startAnimation(errorInAnim);
            errorX.startAnimation(errorXInAnim);
        } else if (alertType == AlertDialogType.SUCCESS_TYPE) {
            successTick.startTickAnim();
            maskRight.startAnimation(successBowAnim);
        }
    }

    public AlertDialogType getAlertType() {
        return alertType;
    }

    public void changeAlertType(AlertDialogType alertType) {
        changeAlertType(alertType, false);
    }

    /**
     * The id is resolved through findViewById; a null listener clears the click handler. The
     * listener receives this dialog, not the clicked view.
     */
    public ExSweetAlertDialog setViewClickListener(@IdRes int id, final OnSweetClickListener listener) {
        if (listener == null) {
            findViewById(id).setOnClickListener(null);
        } else {
            findViewById(id).setOnClickListener(view -> listener.onSweetClick(ExSweetAlertDialog.this));
        }
        return this;
    }

    public ExSweetAlertDialog setTextById(@IdRes int id, String text) {
        ((TextView) findViewById(id)).setText(text);
        return this;
    }

    /**
     * Pattern shared by the text setters: store the value, and push it to the view only if views
     * exist; a null value never clears text already shown.
     */
    public ExSweetAlertDialog setTitleText(String text) {
        titleValue = text;
        if (titleText != null && titleValue != null) {
            titleText.setText(titleValue);
        }
        return this;
    }

    public ExSweetAlertDialog setCustomImage(Drawable d) {
        customImageDrawable = d;
        if (customImage != null && customImageDrawable != null) {
            customImage.setVisibility(View.VISIBLE);
            customImage.setImageDrawable(customImageDrawable);
        }
        return this;
    }

    public ExSweetAlertDialog setCustomImage(int resourceId) {
        return setCustomImage(getContext().getResources().getDrawable(resourceId));
    }

    /**
     * Non-null content also makes the content view visible.
     */
    public ExSweetAlertDialog setContentText(String text) {
        contentValue = text;
        if (contentText != null && contentValue != null) {
            showContentText(true);
            contentText.setText(contentValue);
        }
        return this;
    }

    public ExSweetAlertDialog showCancelButton(boolean isShow) {
        cancelVisible = isShow;
        if (cancelButton != null) {
            cancelButton.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ExSweetAlertDialog showContentText(boolean isShow) {
        contentVisible = isShow;
        if (contentText != null) {
            contentText.setVisibility(contentVisible ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    public ExSweetAlertDialog setCancelOption(boolean isCancelable) {
        setCancelable(isCancelable);
        return this;
    }

    public ExSweetAlertDialog setCancelOnOutsideTouch(boolean isCanceledOnOutSide) {
        setCanceledOnTouchOutside(isCanceledOnOutSide);
        return this;
    }

    /**
     * Non-null cancel text also makes the cancel button visible; onCreate replays this, which is
     * how a pre-set cancel text shows the button.
     */
    public ExSweetAlertDialog setCancelText(String text) {
        cancelValue = text;
        if (cancelButton != null && cancelValue != null) {
            showCancelButton(true);
            cancelButton.setText(cancelValue);
        }
        return this;
    }

    public ExSweetAlertDialog setConfirmText(String text) {
        confirmValue = text;
        if (confirmButton != null && confirmValue != null) {
            confirmButton.setText(confirmValue);
        }
        return this;
    }

    public ProgressHelper getProgressHelper() {
        return progressHelper;
    }

    public String getTitleText() {
        return titleValue;
    }

    public String getContentText() {
        return contentValue;
    }

    public String getCancelText() {
        return cancelValue;
    }

    public String getConfirmText() {
        return confirmValue;
    }

    public boolean isShowCancelButton() {
        return cancelVisible;
    }

    public boolean isShowContentText() {
        return contentVisible;
    }

    public ExSweetAlertDialog setCancelClickListener(OnSweetClickListener listener) {
        this.cancelClickListener = listener;
        return this;
    }

    public ExSweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        this.confirmClickListener = listener;
        return this;
    }

    /**
     * Takes effect at the next onStart. The resource's root must be an animation set or the cast
     * throws ClassCastException.
     */
    public ExSweetAlertDialog setModalInAnimation(@AnimRes int resId) {
        modalInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), resId);
        return this;
    }

    /**
     * Replacing the set drops the close listener, so it is attached again here; without it the
     * exit animation would end with the dialog still open.
     */
    public ExSweetAlertDialog setModalOutAnimation(@AnimRes int resId) {
        modalOutAnim = (AnimationSet) OptAnimationLoader.loadAnimation(getContext(), resId);
        modalOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentView.setVisibility(View.GONE);
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (cancelling) {
                            ExSweetAlertDialog.super.cancel();
                        } else {
                            ExSweetAlertDialog.super.dismiss();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        return this;
    }

    /**
     * The real Dialog.cancel() will be invoked async-ly after the animation finishes.
     */
    @Override
    public void cancel() {
        // The Back key, outside touches when enabled, and direct calls all go through here, so
        // every cancel plays the exit animation first.
        startDismissAnimation(true);
    }

    /**
     * The real Dialog.dismiss() will be invoked async-ly after the animation finishes.
     */
    public void dismissAnimated() {
        startDismissAnimation(false);
    }

    @Override
    public View findViewById(int id) {
        // In custom mode lookups go to the inflated customView, which exists from the constructor
        // on, rather than to the window.
        if (hasCustomView) {
            return customView.findViewById(id);
        } else {
            return super.findViewById(id);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the standard cancel and confirm buttons are handled. A set listener replaces the
        // default close, so it must close the dialog itself if wanted.
        if (!hasCustomView && v.getId() == R.id.cancel_button) {
            if (cancelClickListener != null) {
                cancelClickListener.onSweetClick(ExSweetAlertDialog.this);
            } else {
                dismissAnimated();
            }
        } else if (!hasCustomView && v.getId() == R.id.confirm_button) {
            if (confirmClickListener != null) {
                confirmClickListener.onSweetClick(ExSweetAlertDialog.this);
            } else {
                dismissAnimated();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both modes animate the window's android.R.id.content container as a whole; standard mode
        // then binds its views and replays all values stored before creation, type last, so the
        // type change sees the bound views.
        if (hasCustomView) {
            setContentView(customView);
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        } else {
            setContentView(R.layout.alert_dialog);
            contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            titleText = (TextView) findViewById(R.id.title_text);
            contentText = (TextView) findViewById(R.id.content_text);
            errorFrame = (FrameLayout) findViewById(R.id.error_frame);
            errorX = errorFrame.findViewById(R.id.error_x);
            successFrame = (FrameLayout) findViewById(R.id.success_frame);
            progressFrame = (FrameLayout) findViewById(R.id.progress_dialog);
            successTick = successFrame.findViewById(R.id.success_tick);
            maskLeft = successFrame.findViewById(R.id.mask_left);
            maskRight = successFrame.findViewById(R.id.mask_right);
            customImage = (ImageView) findViewById(R.id.custom_image);
            warningFrame = (FrameLayout) findViewById(R.id.warning_frame);
            confirmButton = (Button) findViewById(R.id.confirm_button);
            cancelButton = (Button) findViewById(R.id.cancel_button);
            progressHelper.setProgressWheel((ProgressWheel) findViewById(R.id.progressWheel));
            // Set click listener
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
            setTitleText(titleValue);
            setContentText(contentValue);
            setCancelText(cancelValue);
            setConfirmText(confirmValue);
            changeAlertType(alertType, true);
        }
    }

    @Override
    protected void onStart() {
        // Resets state an earlier exit left behind, content GONE and, in standard mode, window
        // alpha 0, so the same instance can be shown again.
        contentView.setVisibility(View.VISIBLE);
        if (!hasCustomView) {
            WindowManager.LayoutParams wlp = getWindow().getAttributes();
            wlp.alpha = 1;
            getWindow().setAttributes(wlp);
        }
        contentView.startAnimation(modalInAnim);
        playAnimation();
    }

    public interface OnSweetClickListener {
        void onSweetClick(ExSweetAlertDialog sweetAlertDialog);
    }

    @Override
    public void show() {
        super.show();
        // Window size overrides apply after super.show(); an unset dimension keeps its current
        // value, e.g. setWidth(600) alone changes only the width. Sizes set after show() apply at
        // the next show().
        if (width != UNSET_VALUE || height != UNSET_VALUE) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = width == UNSET_VALUE ? lp.width : width;
            lp.height = height == UNSET_VALUE ? lp.height : height;
            getWindow().setAttributes(lp);
        }
    }

    public ExSweetAlertDialog setWidth(int width) {
        this.width = width;
        return this;
    }

    public ExSweetAlertDialog setHeight(int height) {
        this.height = height;
        return this;
    }

}
