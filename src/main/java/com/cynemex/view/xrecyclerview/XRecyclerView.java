/*
 * Wraps a RecyclerView and a centred empty-state TextView in a FrameLayout inside a
 * SwipeRefreshLayout. A pull or onRefresh resets the paging flags and calls the listener's
 * onRefresh. Scrolling to the last row, while no load, refresh or end state is pending, sets
 * loadingMore and calls onLoadMore. The page then ends each load through setLoadComplete,
 * setNoMore or showEmptyView, which clear loadingMore and update the footer of an IRefreshAdapter.
 */
package com.cynemex.view.xrecyclerview;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cynemex.view.refreshview.internal.ILoadMoreView;
import com.cynemex.view.refreshview.internal.IRefreshAdapter;

/**
 * A RecyclerView with pull-to-refresh (a SwipeRefreshLayout around it) and load-more when the last
 * row scrolls into sight. The page owner answers through refreshComplete(), setLoadComplete(noMore),
 * setNoMore() and showEmptyView(). When the adapter is an {@link IRefreshAdapter}, its load-more
 * footer shows the load state.
 */
public class XRecyclerView extends SwipeRefreshLayout {

    private RecyclerView recyclerView;
    private TextView emptyView;
    private IXRecyclerViewListener listener;

    /**
     * Stays true from onLoadMore until setLoadComplete or a refresh, so scroll events during one
     * page request fire nothing more.
     */
    private boolean loadingMore;
    /**
     * Set when the last page was reached; load-more stays off until the next refresh.
     */
    private boolean noMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        FrameLayout content = new FrameLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        content.addView(recyclerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setTextColor(Color.parseColor("#999999"));
        emptyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(GONE);
        // Both children fill the frame, so the empty text covers the list when shown.
        content.addView(emptyView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // SwipeRefreshLayout drives a single content child, hence the FrameLayout holding both
        // views.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The direct child is the FrameLayout, so the pull gesture must ask the list itself.
        setOnChildScrollUpCallback((parent, child) -> recyclerView.canScrollVertically(-1));
        // A user pull arrives here with the spinner already showing.
        setOnRefreshListener(this::dispatchRefresh);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // Only scrolling towards the end can reach the last row.
                if (dy > 0) {
                    checkLoadMore();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Also checked when scrolling stops, covering a list that came to rest on its
                    // last row.
                    checkLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setXRecyclerViewListener(IXRecyclerViewListener listener) {
        this.listener = listener;
    }

    /**
     * Starts a refresh from code: shows the spinner and calls the listener's onRefresh.
     */
    public void onRefresh() {
        // setRefreshing(true) does not fire the refresh listener, so the same path is called
        // directly.
        setRefreshing(true);
        dispatchRefresh();
    }

    private void dispatchRefresh() {
        // A refresh starts paging again from the first page, so the end and in-flight flags are
        // cleared.
        noMore = false;
        loadingMore = false;
        emptyView.setVisibility(GONE);
        ILoadMoreView loadMoreView = getLoadMoreView();
        if (loadMoreView != null) {
            loadMoreView.showLoadMore();
        }
        if (listener != null) {
            listener.onRefresh();
        } else {
            // Without a listener nothing would end the refresh, so the spinner is stopped at once.
            setRefreshing(false);
        }
    }

    /**
     * Ends the refresh spinner.
     */
    public void refreshComplete() {
        setRefreshing(false);
        // loadingMore and noMore are left as they are; a load-more has to end through
        // setLoadComplete to allow the next page.
        emptyView.setVisibility(GONE);
    }

    /**
     * Ends a load (refresh or load-more); with noMore the list stops asking for pages until the
     * next refresh.
     */
    public void setLoadComplete(boolean noMore) {
        setRefreshing(false);
        emptyView.setVisibility(GONE);
        loadingMore = false;
        this.noMore = noMore;
        ILoadMoreView loadMoreView = getLoadMoreView();
        if (loadMoreView != null) {
            if (noMore) {
                loadMoreView.showNoMore();
            } else {
                loadMoreView.showLoadMore();
            }
        }
    }

    /**
     * The last page was loaded: no more load-more until the next refresh.
     */
    public void setNoMore() {
        setLoadComplete(true);
    }

    /**
     * Nothing to show: ends loading, turns load-more off and shows "暂无数据" over the list.
     */
    public void showEmptyView() {
        setLoadComplete(true);
        ILoadMoreView loadMoreView = getLoadMoreView();
        if (loadMoreView != null) {
            // The hide flag is on only for this one showNoMore call and switched off right after.
            loadMoreView.setHideText(true);
            loadMoreView.showNoMore();
            loadMoreView.setHideText(false);
        }
        // Shown after setLoadComplete, which hid it, so it stays visible.
        emptyView.setVisibility(VISIBLE);
    }

    private ILoadMoreView getLoadMoreView() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter instanceof IRefreshAdapter) {
            return ((IRefreshAdapter) adapter).getLoadMoreView();
        }
        return null;
    }

    private void checkLoadMore() {
        // No paging without a listener, while one page is loading, after the last page or during a
        // refresh.
        if (listener == null || loadingMore || noMore || isRefreshing()) {
            return;
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // An empty or unconfigured list never asks for more.
        if (adapter == null || layoutManager == null || adapter.getItemCount() == 0) {
            return;
        }
        int lastVisible = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            // Staggered grids report one last position per span and the largest counts, e.g. spans
            // at 18 and 19 give 19.
            for (int position : last) {
                lastVisible = Math.max(lastVisible, position);
            }
        }
        // Only when the list is longer than the screen, so a short first page does not page on.
        if (lastVisible >= adapter.getItemCount() - 1 && recyclerView.canScrollVertically(-1)) {
            // Set before the listener runs, so a scroll event during or after the call cannot
            // trigger a second onLoadMore.
            loadingMore = true;
            ILoadMoreView loadMoreView = getLoadMoreView();
            if (loadMoreView != null) {
                loadMoreView.showLoading();
            }
            listener.onLoadMore();
        }
    }
}
