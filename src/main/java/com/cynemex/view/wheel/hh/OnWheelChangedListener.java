/*
 * Callback that receives the wheel plus the previous and new middle index.
 */
package com.cynemex.view.wheel.hh;

/**
 * Told whenever the item in the middle of a {@link WheelView} changes, while scrolling as well as
 * through setCurrentItem.
 */
public interface OnWheelChangedListener {

    void onChanged(WheelView wheel, int oldValue, int newValue);
}
