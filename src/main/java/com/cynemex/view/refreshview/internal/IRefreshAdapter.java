/*
 * Lets an adapter's load-more footer view be replaced and read back.
 */
package com.cynemex.view.refreshview.internal;

public interface IRefreshAdapter {
    void setLoadMoreView(ILoadMoreView loadMoreView);

    ILoadMoreView getLoadMoreView();
}
