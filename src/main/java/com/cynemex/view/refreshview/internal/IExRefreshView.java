/*
 * Contract for a refresh view: it switches refreshing and loading-more states, enables refreshing,
 * sets a listener and sets a starting load position.
 */
package com.cynemex.view.refreshview.internal;

import com.cynemex.view.refreshview.RefreshViewListener;

public interface IExRefreshView {

    void setLoadingMore(boolean isLoadingMore);

    void setStartLoadingPosition(int position);

    void setRefreshing(boolean refreshing);

    void stopRefreshing();

    void setRefreshEnabled(boolean enable);

    void setRefreshListener(RefreshViewListener listener);

    void onRefresh();
}
