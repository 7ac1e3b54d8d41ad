/*
 * Full-screen popup that inflates a base bottom layout, hosts caller-supplied views inside its
 * content layout, and closes when that layout or the translucent area is clicked. If the
 * constructor flag is set, a touch released above the content layout also closes it. Every normal
 * dismiss hides the soft keyboard first, using the window token of the view held in contentView,
 * while dismissImmediately skips that step.
 */
package com.cynemex.view.popwindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cynemex.base.R;

public class BasePopupWindowbootom extends PopupWindow {
    private Context context;
    private View contentView;
    private LinearLayout contentLayout;
    private View translucentView;
    private float slideDistance = 0;
    private long animDuration = 0;
    /**
     * Shared by the translucent view and the content layout; it dismisses only when the clicked
     * view's id is one of those two.
     */
    private View.OnClickListener dismissClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.translucent || id == R.id.layout) {
                dismiss();
            }
        }
    };

    public BasePopupWindowbootom(Context context) {
        // Uses a slide distance of 500 and turns on dismissal for touches released above the
        // content layout.
        this(context, 500, true);
    }

    public BasePopupWindowbootom(Context context, float slideDistance) {
        this(context, slideDistance, true);
    }

    /**
     * Both dimensions are MATCH_PARENT, so the window covers the whole screen and the inflated
     * layout decides what is drawn where.
     */
    @SuppressLint("WrongConstant")
    public BasePopupWindowbootom(Context context, float slideDistance, boolean dismissSoFtInputOutsideClick) {
        super(context);
        this.context = context;
        this.slideDistance = slideDistance;
        animDuration = (long) (700);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow_base_bottom, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        // A fully transparent background, so only the inflated layout's own drawing is visible.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        if (dismissSoFtInputOutsideClick) {
            // Dismiss when the touch is released above the content layout
            this.contentView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The touch y is compared with the top of the content layout. For example,
                    // with a top of 600, lifting the finger at y 400 dismisses, while lifting at y
                    // 700 keeps the popup open.
                    int height = contentView.findViewById(R.id.layout).getTop();
                    int y = (int) event.getY();
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        if (y < height) {
                            dismiss();
                        }
                    }
                    // Returning true consumes every event on the root view, including ACTION_DOWN,
                    // which is what lets the later ACTION_UP reach this listener.
                    return true;
                }
            });
        }
        translucentView = contentView.findViewById(R.id.translucent);
        translucentView.setOnClickListener(dismissClickListener);
        contentLayout = contentView.findViewById(R.id.layout);
        contentLayout.setOnClickListener(dismissClickListener);

        // setSoftInputMode stores one mode value, so SOFT_INPUT_ADJUST_RESIZE from the second call
        // is the mode in effect.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public BasePopupWindowbootom(Context context, boolean dismissWhenTouchOuterside) {
        this(context, 500, dismissWhenTouchOuterside);
    }

    /**
     * Calls PopupWindow's dismiss directly and bypasses the keyboard hiding in the override below.
     */
    public void dismissImmediately() {
        super.dismiss();
    }

    public void setSlideDistance(float slideDistance) {
        this.slideDistance = slideDistance;
    }

    /**
     * The view goes into the content layout found in the constructor; its measured height is
     * usually 0 here because no measure pass has run yet.
     */
    public void addContentView(View view) {
        contentLayout.addView(view);
        Log.d("BasePopupWindow", "view.getHeight()=" + view.getMeasuredHeight());
    }


    /**
     * Only reassigns the field, so the window keeps showing its original content, but dismiss and
     * the touch listener read this view from now on.
     */
    public void setBodyView(View view) {
        this.contentView = view;

    }


    @Override
    public void dismiss() {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(contentView.getWindowToken(), 0); //强制隐藏键盘
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        super.setOnDismissListener(onDismissListener);
        Log.d("BasePopupWindow", "dasd");
    }
}
