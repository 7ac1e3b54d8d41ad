/*
 * Looks up the empty-state text view and the recycler view in an inflated layout and stores them
 * in the fragment's fields. unbind clears both fields so the fragment no longer holds the views. A
 * binding can be cleared only once.
 */
package com.syrelio.driver.module.order.carpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;

public class CarpoolOrderListFragment_ViewBinding implements Unbinder {
  private CarpoolOrderListFragment target;

  @UiThread
  public CarpoolOrderListFragment_ViewBinding(CarpoolOrderListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field.
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarpoolOrderListFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvEmpty = null;
    target.mXRecyclerView = null;
  }
}
