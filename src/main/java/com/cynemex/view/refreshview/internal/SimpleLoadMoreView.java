/*
 * Load-more footer built from a single TextView, where each show method sets a fixed status text,
 * or an empty text when hideText is set. The height, width, gravity and text size are applied only
 * once the view is attached, because the layout params exist only after a parent has added the
 * view.
 */
package com.cynemex.view.refreshview.internal;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynemex.utils.DisplayUtil;

public class SimpleLoadMoreView implements ILoadMoreView {

    /**
     * Read only by the show methods, so changing it leaves the current text as it is until the
     * next show call.
     */
    private boolean hideText;
    private TextView textView;

    public SimpleLoadMoreView(final Context context) {
        textView = new TextView(context);
        textView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Uses the params the parent assigned when the view was added and overrides them
                // to a 48dp height and full width; these values are set again on every attach.
                ViewGroup.LayoutParams params = textView.getLayoutParams();
                params.height = DisplayUtil.dpToPx(context, 48.0F);
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;

                textView.setGravity(Gravity.CENTER);
                textView.setLayoutParams(params);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {

            }
        });
    }

    @Override
    public View getView() {
        return textView;
    }

    @Override
    public void setHideText(boolean hideText) {
        this.hideText = hideText;
    }

    @Override
    public void showLoadMore() {
        textView.setText(hideText ? "" : "上拉加载更多");
    }

    @Override
    public void showLoading() {
        textView.setText(hideText ? "" : "加载中...");
    }

    @Override
    public void showComplete() {
        textView.setText(hideText ? "" : "加载完成");
    }

    @Override
    public void showNoMore() {
        textView.setText(hideText ? "" : "没有更多了");
    }
}
