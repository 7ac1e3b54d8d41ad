/*
 * Footer view whose show methods switch between load-more, loading, complete and no-more states.
 */
package com.cynemex.view.refreshview.internal;

import android.view.View;

public interface ILoadMoreView {

    void setHideText(boolean hideText);

    void showLoadMore();

    void showLoading();

    void showComplete();

    void showNoMore();

    View getView();
}
