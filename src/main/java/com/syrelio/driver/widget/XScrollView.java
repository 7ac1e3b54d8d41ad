/*
 * A scroll view that adds a load-more footer inside its content and calls
 * XScrollViewListener.onLoadMore when the user drags to the bottom. The footer is appended to the
 * first child on the first measure. A drag that reaches the bottom shows a loading hint and
 * schedules the callback, at most once per gesture. showNoMore stops further triggers until
 * hideFooter or setPullLoadEnable(true) clears that flag.
 */
package com.syrelio.driver.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syrelio.driver.R;

public class XScrollView extends NestedScrollView {

    private XScrollViewListener listener;
    /**
     * Created with the constructing thread's looper, so the delayed callback runs on that thread.
     */
    private Handler handler = new Handler();
    // 底部视图
    private View footerView;
    private TextView hintView;
    private boolean footerAdded; // 是否已添加底部视图
    private boolean loadTriggered; // 本次拖动是否已触发加载
    private boolean noMore; // 是否已显示没有更多
    private final int loadDelay = 800; // 加载回调延迟（毫秒）
    
    public XScrollView(Context context) {
        this(context, null);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setFocusable(false);
    }
    
    /**
     * 添加底部视图
     */
    public void addFooter() {
        // Needs the scroll view's first child to be a ViewGroup; the footer goes after that
        // child's existing children and stays hidden until the loading or no-more state shows it.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_xscrollview_footer, null);
        footerView.setVisibility(View.GONE);
        hintView = footerView.findViewById(R.id.hint);
        ViewGroup vg = (ViewGroup) getChildAt(0);
        vg.addView(footerView, vg.getChildCount());
    }

    /**
     * 隐藏底部视图
     */
    public void hideFooter() {
        // Clears the no-more flag, so the next drag to the bottom can load again.
        noMore = false;
        if (footerView != null)
            footerView.setVisibility(View.GONE);
    }

    /**
     * 显示没有更多
     */
    public void showNoMore() {
        noMore = true;
        if (footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            hintView.setText(getContext().getResources().getString(R.string.no_more));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Deferred to the first measure because the content child is added after construction, for
        // example during XML inflation; the flag makes the footer get added only once.
        if (!footerAdded) {
            footerAdded = true;
            addFooter();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                int scrollY = getScrollY();
                // Fires only when the content has been scrolled and its bottom is in view: with
                // content 2000 px tall and a view 800 px high, scrollY 1200 gives 2000 <= 2000 and
                // triggers.
                if (!loadTriggered && !noMore && scrollY > 0
                        && getChildAt(0).getMeasuredHeight() <= scrollY + getHeight()) {
                    loadTriggered = true;
                    if (footerView != null) {
                        footerView.setVisibility(View.VISIBLE);
                        hintView.setText(getContext().getResources().getString(R.string.loading));
                    }
                    // Posted once per drag at the bottom; onLoadMore fires 800 ms later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked when the delay ends, so whichever listener is set at that
                            // moment is the one called.
                            if (listener != null)
                                listener.onLoadMore();
                        }
                    }, loadDelay);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Re-arms the trigger for the next gesture.
                loadTriggered = false;
                break;
        }
        // Scrolling itself is still handled by NestedScrollView.
        return super.onTouchEvent(ev);
    }

    /**
     * 是否可上拉加载
     */
    public void setPullLoadEnable(boolean enable) {
        // Enabling clears the no-more flag and shows the loading hint; disabling only hides the
        // footer.
        if (enable)
            noMore = false;
        if (enable && footerView != null) {
            footerView.setVisibility(View.VISIBLE);
            hintView.setText(getContext().getResources().getString(R.string.loading));
        } else if (footerView != null) {
            footerView.setVisibility(View.GONE);
        }
    }

    public void setXScrollViewListener(XScrollViewListener listener) {
        this.listener = listener;
    }

    public interface XScrollViewListener {
        void onLoadMore();
    }
}
