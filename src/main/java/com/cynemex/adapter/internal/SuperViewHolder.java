/*
 * Holds one row view and caches its child views by id, so a recycled row looks each child up only
 * once. SuperAdapter's click wiring and onBind read children through findViewById.
 */
package com.cynemex.adapter.internal;

import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder of SuperAdapter. Child views are looked up once and cached by id; the setters return
 * the holder so calls can be chained.
 */
public class SuperViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> childViews = new SparseArray<>();

    public SuperViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so the caller's target type decides T; a view of another class throws
     * ClassCastException where the result is used.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes int viewId) {
        View view = childViews.get(viewId);
        // An id missing from the row is stored as null, which reads as not cached, so the view
        // tree is searched again on every call.
        if (view == null) {
            view = itemView.findViewById(viewId);
            childViews.put(viewId, view);
        }
        return (T) view;
    }

    public <T extends View> T getView(@IdRes int viewId) {
        return findViewById(viewId);
    }

    public SuperViewHolder setText(@IdRes int viewId, CharSequence text) {
        // The id must name a TextView in this row.
        TextView textView = findViewById(viewId);
        textView.setText(text);
        return this;
    }

    public SuperViewHolder setTextColor(@IdRes int viewId, @ColorInt int color) {
        TextView textView = findViewById(viewId);
        textView.setTextColor(color);
        return this;
    }

    public SuperViewHolder setVisibility(@IdRes int viewId, int visibility) {
        findViewById(viewId).setVisibility(visibility);
        return this;
    }

    public SuperViewHolder setImageResource(@IdRes int viewId, @DrawableRes int resId) {
        // As with setText, the id must name an ImageView in this row.
        ImageView imageView = findViewById(viewId);
        imageView.setImageResource(resId);
        return this;
    }
}
