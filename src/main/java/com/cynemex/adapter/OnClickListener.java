/*
 * Callback for SuperAdapter clicks. The position is read from the holder when the click happens,
 * so it follows items that moved after binding.
 */
package com.cynemex.adapter;

import android.view.View;

/**
 * Click on a row (SuperAdapter#setOnItemClickListener) or on a child view of a row
 * (SuperAdapter#setOnClickListener). The position is the index of the item in the adapter's data,
 * header views not counted.
 */
public interface OnClickListener<T> {

    void onClick(int position, View view, T item);
}
