/*
 * Callbacks a refresh view fires for refresh and load-more requests.
 */
package com.cynemex.view.refreshview;

public interface RefreshViewListener {

    void onRefresh();

    void onLoadMore();

}
