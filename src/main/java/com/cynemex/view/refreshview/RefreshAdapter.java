/*
 * Adapter base that keeps a load-more view as the last entry of the inherited footer list. Other
 * footers are inserted just ahead of it. When the adapter is attached to a RecyclerView and none
 * has been set, a SimpleLoadMoreView is created. Each place that installs a load-more view leaves
 * it showing the load-more state.
 */
package com.cynemex.view.refreshview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.cynemex.adapter.IMulItemViewType;
import com.cynemex.adapter.SuperAdapter;
import com.cynemex.view.refreshview.internal.ILoadMoreView;
import com.cynemex.view.refreshview.internal.IRefreshAdapter;
import com.cynemex.view.refreshview.internal.SimpleLoadMoreView;

import java.util.List;

public abstract class RefreshAdapter<DATA> extends SuperAdapter<DATA> implements IRefreshAdapter {

    public ILoadMoreView loadMoreView;

    public RefreshAdapter(Context context, List<DATA> items, int layoutResId) {
        super(context, items, layoutResId);
    }

    public RefreshAdapter(Context context, List<DATA> items, IMulItemViewType<DATA> mulItemViewType) {
        super(context, items, mulItemViewType);
    }

    @Override
    public void setLoadMoreView(ILoadMoreView loadMoreView) {
        // An existing load-more view is taken to be the last footer and is swapped in place, so
        // the change is reported at the last position. Without one, the view is appended and
        // reported as an insertion.
        if (this.loadMoreView != null) {
            footerViews.remove(footerViews.size() - 1);
            footerViews.add(loadMoreView.getView());
            this.loadMoreView = loadMoreView;
            notifyItemChanged(getItemCount() - 1);
        } else {
            this.loadMoreView = loadMoreView;
            footerViews.add(loadMoreView.getView());
            notifyItemInserted(getItemCount() - 1);
        }
        this.loadMoreView.showLoadMore();
    }

    @Override
    public void addFooterView(View view) {
        // With a load-more view the new footer is inserted just before the load-more view;
        // otherwise it is appended at the end.
        footerViews.add(loadMoreView != null ? footerViews.size() - 1 : footerViews.size(), view);
        onFooterViewsChanged();
        // With a load-more view and 10 items after the insert, the new footer is at position 8 (10
        // - 2) and the load-more view stays at 9.
        notifyItemInserted(loadMoreView != null ? getItemCount() - 2 : getItemCount() - 1);
    }

    @Override
    public ILoadMoreView getLoadMoreView() {
        return loadMoreView;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (loadMoreView == null) {
            loadMoreView = new SimpleLoadMoreView(getContext());
            // The superclass method appends directly, because no load-more view exists yet to
            // insert ahead of.
            super.addFooterView(loadMoreView.getView());
            loadMoreView.showLoadMore();
        }
    }
}
