/*
 * Shows header views, then the items of one list, then footer views, all in one RecyclerView.
 * Adapter positions map to data indexes by subtracting the header count, and every notify call,
 * view type lookup, click handler and span lookup does it the same way. Header and footer rows
 * reuse their own View instances through per-view negative view types. Item rows are inflated from
 * a single layout or from the IMulItemViewType. Click listeners are attached during binding, so
 * setting one triggers a full rebind.
 */
package com.cynemex.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynemex.adapter.internal.SuperViewHolder;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * RecyclerView adapter over a list of items, with header views before the items and footer views
 * after them. Subclasses only bind an item to its row in {@link #onBind}; the position handed to
 * onBind and to the click listeners is the index in {@link #data}, headers not counted.
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperViewHolder> {

    /**
     * Header and footer rows get view types from this value downwards, one per view, so they can
     * never meet the item view types (0, or the small values of an IMulItemViewType).
     */
    private static final int TYPE_HEADER_FOOTER_BASE = -1000;

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Used only when no IMulItemViewType was given; each constructor sets one or the other.
     */
    @LayoutRes
    private int layoutResId;
    private IMulItemViewType<T> mulItemViewType;

    /**
     * This is the list handed to the constructor, not a copy, so changes made here show in the
     * caller's list and the other way round.
     */
    protected List<T> data;
    protected List<View> headerViews = new ArrayList<>();
    protected List<View> footerViews = new ArrayList<>();

    /**
     * View type of each header/footer view, and back; a view keeps its type for as long as the
     * adapter lives, so a recycled holder always carries the same view.
     */
    private final Map<View, Integer> viewTypes = new IdentityHashMap<>();
    /**
     * Reverse of viewTypes; onCreateViewHolder reads it to get the view back from its type.
     */
    private final SparseArray<View> typeViews = new SparseArray<>();
    /**
     * Only ever decreases, so a type freed by onFooterViewsChanged is never handed to another
     * view.
     */
    private int nextViewType = TYPE_HEADER_FOOTER_BASE;

    private OnClickListener<T> onItemClickListener;
    /**
     * Keyed by child view id, one listener per id; a second call for the same id replaces the
     * first.
     */
    private final SparseArray<OnClickListener<T>> childClickListeners = new SparseArray<>();

    public SuperAdapter(Context context, List<T> items, @LayoutRes int layoutResId) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null list becomes a new empty list, so data starts out non-null.
        this.data = items == null ? new ArrayList<T>() : items;
        this.layoutResId = layoutResId;
    }

    public SuperAdapter(Context context, List<T> items, IMulItemViewType<T> mulItemViewType) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.data = items == null ? new ArrayList<T>() : items;
        this.mulItemViewType = mulItemViewType;
    }

    /**
     * Binds one item to its row.
     *
     * @param viewType       the item's view type (0 without an IMulItemViewType)
     * @param layoutPosition index of the item in {@link #data}
     */
    public abstract void onBind(SuperViewHolder holder, int viewType, int layoutPosition, T item);

    public Context getContext() {
        return context;
    }

    // ---------------------------------------------------------------- data

    /**
     * Replaces every item with the given list (null clears).
     */
    public void setAll(List<T> items) {
        // The copy is made before data is cleared, so passing data itself still leaves its items
        // in place instead of emptying both.
        items = items == null ? null : new ArrayList<>(items);
        data.clear();
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends the items after the last one.
     */
    public void addAll(List<T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        // Adapter position of the first new item: with 2 headers and 5 items, 3 new items are
        // inserted at positions 7 to 9, before any footers.
        int start = headerViews.size() + data.size();
        data.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    /**
     * Removes the item at the data index; an index out of range is ignored.
     */
    public void remove(int position) {
        if (position < 0 || position >= data.size()) {
            return;
        }
        data.remove(position);
        // Shifted by the header count: data index 0 with 2 headers is adapter position 2.
        notifyItemRemoved(headerViews.size() + position);
    }

    // ---------------------------------------------------------------- headers and footers

    public void addHeaderView(View view) {
        headerViews.add(view);
        // The new header is last among the headers, at position headers minus one. Its view type
        // is assigned later, the first time getItemViewType reaches it.
        notifyItemInserted(headerViews.size() - 1);
    }

    public void addFooterView(View view) {
        footerViews.add(view);
        // Drops the types of views that subclasses took out of the protected header or footer
        // lists. The new footer itself gets its type later, in getItemViewType.
        onFooterViewsChanged();
        // After the add, the new footer sits at the last adapter position.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * Called after the footer list changed; forgets the view types of views that are no longer
     * headers or footers.
     */
    public void onFooterViewsChanged() {
        // Walks backwards because removeAt shifts later entries down; walking forwards would skip
        // the entry after each removed one.
        for (int i = typeViews.size() - 1; i >= 0; i--) {
            View view = typeViews.valueAt(i);
            if (!footerViews.contains(view) && !headerViews.contains(view)) {
                viewTypes.remove(view);
                typeViews.removeAt(i);
            }
        }
    }

    private int viewTypeOf(View view) {
        Integer type = viewTypes.get(view);
        if (type == null) {
            // Post-decrement, so the first view gets -1000 and the next -1001; on later calls a
            // view keeps the type it was given.
            type = nextViewType--;
            viewTypes.put(view, type);
            typeViews.put(type, view);
        }
        return type;
    }

    // ---------------------------------------------------------------- listeners

    /**
     * Click on a whole item row.
     */
    public void setOnItemClickListener(OnClickListener<T> listener) {
        this.onItemClickListener = listener;
        notifyDataSetChanged();
    }

    /**
     * Click on the child view with the given id inside each item row.
     */
    public void setOnClickListener(@IdRes int viewId, OnClickListener<T> listener) {
        childClickListeners.put(viewId, listener);
        notifyDataSetChanged();
    }

    // ---------------------------------------------------------------- RecyclerView.Adapter

    @Override
    public int getItemCount() {
        return headerViews.size() + data.size() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Example with 1 header, 3 items and 1 footer: position 0 is the header, positions 1 to 3
        // are data indexes 0 to 2, and position 4 gives index 3, which is footer 0.
        if (position < headerViews.size()) {
            return viewTypeOf(headerViews.get(position));
        }
        int index = position - headerViews.size();
        if (index < data.size()) {
            // Without an IMulItemViewType, every item row has type 0.
            return mulItemViewType == null ? 0 : mulItemViewType.getItemViewType(index, data.get(index));
        }
        return viewTypeOf(footerViews.get(index - data.size()));
    }

    @Override
    public SuperViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only types at or below the base can be header or footer types. If typeViews has no view
        // for such a type, the call falls through and the type is treated as an item type.
        View headerOrFooter = viewType <= TYPE_HEADER_FOOTER_BASE ? typeViews.get(viewType) : null;
        if (headerOrFooter != null) {
            // A header/footer view may still hang on a holder the RecyclerView dropped.
            if (headerOrFooter.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerOrFooter.getParent()).removeView(headerOrFooter);
            }
            // The holder wraps the same View each time, so a header or footer always shows the
            // view that was added, in its current state.
            return new SuperViewHolder(headerOrFooter);
        }
        int layoutId = mulItemViewType == null ? layoutResId : mulItemViewType.getLayoutId(viewType);
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // so that the layout's own layout params are applied.
        return new SuperViewHolder(inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(final SuperViewHolder holder, int position) {
        final int index = position - headerViews.size();
        // Header and footer rows need no binding; their views are shown as added.
        if (index < 0 || index >= data.size()) {
            return;
        }
        // A row bound before a listener was set has no click handler. The setters call
        // notifyDataSetChanged so that every row is bound again and picks the listener up.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time rather than taken from index, because
                // notifyItemRemoved or notifyItemInserted moves rows without binding them again. A
                // holder no longer in the adapter gives NO_POSITION (-1), which yields a negative
                // value and is ignored.
                int current = holder.getAdapterPosition() - headerViews.size();
                // Checked again because a row keeps its click handler after the listener is later
                // set to null.
                if (onItemClickListener != null && current >= 0 && current < data.size()) {
                    onItemClickListener.onClick(current, v, data.get(current));
                }
            });
        }
        for (int i = 0; i < childClickListeners.size(); i++) {
            final OnClickListener<T> listener = childClickListeners.valueAt(i);
            // Rows without a view of that id are skipped, so one listener can serve layouts of
            // several view types.
            View child = holder.findViewById(childClickListeners.keyAt(i));
            if (child == null) {
                continue;
            }
            child.setOnClickListener(v -> {
                int current = holder.getAdapterPosition() - headerViews.size();
                if (current >= 0 && current < data.size()) {
                    listener.onClick(current, v, data.get(current));
                }
            });
        }
        // onBind runs last, so it can set its own click listeners on the same views and replace
        // those set above.
        onBind(holder, holder.getItemViewType(), index, data.get(index));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // In a grid, header and footer rows take the whole width.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Only a GridLayoutManager already set when the adapter is attached gets adjusted; one set
        // afterwards keeps its own lookup.
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            // The existing lookup is kept and still asked about item rows, so a custom lookup set
            // before attaching applies to items. Note that it receives adapter positions, headers
            // included.
            final GridLayoutManager.SpanSizeLookup itemLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int index = position - headerViews.size();
                    if (index < 0 || index >= data.size()) {
                        // With a span count of 3, a header or footer gets span 3 and fills its own
                        // row.
                        return grid.getSpanCount();
                    }
                    return itemLookup == null ? 1 : itemLookup.getSpanSize(position);
                }
            });
        }
    }
}
