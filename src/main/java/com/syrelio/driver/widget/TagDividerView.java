/*
 * Inflates a divider layout that holds a single label, and sets the label's text from the
 * android:text attribute given in XML; setText can change it later.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

public class TagDividerView extends LinearLayout {
    /**
     * A one-entry attribute list, so index 0 in the TypedArray is android:text; a missing
     * attribute gives null text.
     */
    private static final int[] ATTRS = new int[]{
            android.R.attr.text
    };

    TextView textView;

    public TagDividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        String title = a.getString(0);
        // Recycled right after reading, since the value has already been taken into title.
        a.recycle();

        setupView(context, title);
    }

    private void setupView(Context context, String text) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attached to this layout directly, so the inflated views become children of this view.
        View view = inflater.inflate(R.layout.layout_tagdivider, this);
        textView = view.findViewById(R.id.tv);
        textView.setText(text);
    }

    public void setText(int text) {
        textView.setText(text);
    }

    public void setText(String text) {
        textView.setText(text);
    }

}
