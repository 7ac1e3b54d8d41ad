/*
 * Implemented by the page; each call must be answered through XRecyclerView's completion methods,
 * since until then loadingMore blocks further onLoadMore calls.
 */
package com.cynemex.view.xrecyclerview;

/**
 * Callbacks of {@link XRecyclerView}: pull down to refresh, scroll to the end to load the next
 * page.
 */
public interface IXRecyclerViewListener {

    void onRefresh();

    void onLoadMore();
}
