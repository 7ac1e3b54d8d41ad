/*
 * Picks a row layout per item for SuperAdapter; getLayoutId is called with each type that
 * getItemViewType returns.
 */
package com.cynemex.adapter;

import android.support.annotation.LayoutRes;

/**
 * Lets one {@link SuperAdapter} show rows of several layouts: the adapter asks for the view type
 * of each item and then for the layout of that view type.
 */
public interface IMulItemViewType<T> {

    /**
     * Keep results above -1000, where header and footer types begin.
     */
    int getItemViewType(int position, T t);

    @LayoutRes
    int getLayoutId(int viewType);
}
