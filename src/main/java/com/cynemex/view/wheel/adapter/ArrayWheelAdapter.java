/*
 * Wraps an array as the item source of a WheelView, reporting its length and each item's text.
 */
package com.cynemex.view.wheel.adapter;

import android.content.Context;

/**
 * Items of a WheelView from an array; each item shows its toString().
 */
public class ArrayWheelAdapter<T> {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        // The array is kept as given, so later writes to its elements show on the next draw;
        // context is not stored.
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    /**
     * Text of the item, "" for a null item or an index out of range.
     */
    public CharSequence getItemText(int index) {
        if (items == null || index < 0 || index >= items.length || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
