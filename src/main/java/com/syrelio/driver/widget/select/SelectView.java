/*
 * A pick-field row with a text value, a hint taken from the android:hint attribute, and a delete
 * control. Tapping the text asks the listener to select a value. Tapping delete clears the text
 * first and then notifies the listener.
 */
package com.syrelio.driver.widget.select;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrelio.driver.R;

public class SelectView extends LinearLayout implements View.OnClickListener {

	/**
	 * Read as index 0 of the TypedArray in the constructor.
	 */
	private static final int[] HINT_ATTRS = new int[] { android.R.attr.hint };
	TextView textView, deleteView;
	ActionListener listener;

	public SelectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, HINT_ATTRS);
		String hint = a.getString(0);
		a.recycle();

		init(context, hint);
	}

	private void init(Context context, String hint) {
		// Inflated straight into this layout, so tv and tvDel are found among this view's
		// children.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_selectview, this);

		textView = view.findViewById(R.id.tv);
		deleteView = view.findViewById(R.id.tvDel);
		textView.setOnClickListener(this);
		deleteView.setOnClickListener(this);
		textView.setHint(hint);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv:
			if (listener != null)
				listener.onSelect(this);
			break;
		case R.id.tvDel:
			setText("");
			if (listener != null)
				listener.onDelete(this);
			break;
		}
	}

	public static interface ActionListener {
		void onSelect(SelectView view);
		void onDelete(SelectView view);
	}

	public void setOnActionListener(ActionListener listener) {
		this.listener = listener;
	}

	/**
	 * Empty or null text, e.g. from a delete tap, hides delete and clears the selected state; any
	 * other text shows delete and marks the text view selected.
	 */
	public void setText(String info) {
		textView.setText(info);
		if (TextUtils.isEmpty(info)) {
			deleteView.setVisibility(GONE);
			textView.setSelected(false);
		} else {
			deleteView.setVisibility(VISIBLE);
			textView.setSelected(true);
		}
	}
}
