/*
 * Builds a title bar by inflating view_head into itself and wiring its three child views. The
 * constructor reads the optional styled attributes. It sets a white background only when none is
 * given, and always a 48dp minimum height. A default back action walks the context chain to the
 * hosting Activity. A text watcher ties the right button's visibility to its text, so callers only
 * ever set text.
 */
package com.cynemex.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynemex.base.R;

/**
 * Title bar of a page (layout view_head): a back button on the left, the title in the middle and
 * an optional text button on the right. The layout can give app:hv_title, app:hv_rightText and
 * app:hv_leftVisible.
 * Unless the page sets its own listener on getLeftView(), the back button finishes the activity.
 */
public class HeadView extends RelativeLayout {

    private ImageView leftView;
    private TextView titleView;
    private TextView rightTextView;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // attachToRoot true puts the inflated children straight into this RelativeLayout, so the
        // ids below are found on it.
        LayoutInflater.from(context).inflate(R.layout.view_head, this, true);
        leftView = findViewById(R.id.iv_head_left);
        titleView = findViewById(R.id.tv_head_title);
        rightTextView = findViewById(R.id.tv_head_right);
        // A background from the layout XML is already set by the super constructor, so only a bare
        // HeadView gets white.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));

        // The right button shows only while it has text, whoever sets it.
        rightTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher is added before the attributes are read, so an hv_rightText set
                // below also shows the button; if no text is ever set it never runs and the button
                // keeps its layout visibility.
                rightTextView.setVisibility(TextUtils.isEmpty(s) ? GONE : VISIBLE);
            }
        });

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
            CharSequence title = a.getText(R.styleable.HeadView_hv_title);
            CharSequence rightText = a.getText(R.styleable.HeadView_hv_rightText);
            // Defaults to true, so the back button shows unless the layout turns it off.
            boolean leftVisible = a.getBoolean(R.styleable.HeadView_hv_leftVisible, true);
            // The TypedArray must be recycled once read; the values above are already taken out.
            a.recycle();
            if (title != null) {
                titleView.setText(title);
            }
            if (rightText != null) {
                rightTextView.setText(rightText);
            }
            setLeftVisibility(leftVisible);
        }

        // Set last as the default; a page calling getLeftView().setOnClickListener replaces it,
        // since a view holds one click listener.
        leftView.setOnClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                // onBackPressed rather than finish, so any back handling the activity overrides
                // still runs.
                activity.onBackPressed();
            }
        });
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers such as a theme wrapper until an Activity appears; an
        // application context ends the loop with null, and the click then does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public View getLeftView() {
        return leftView;
    }

    /**
     * Shows or hides the back button (hidden on pages the driver must not leave by Back).
     */
    public void setLeftVisibility(boolean visible) {
        leftView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * The right text button; it shows once it has text.
     */
    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setRightText(CharSequence text) {
        rightTextView.setText(text);
    }
}
