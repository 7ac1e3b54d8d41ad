/*
 * Binds the activity's head view and recycler view, either from the window's decor view or from a
 * given source view, and nulls them again on unbind.
 */
package com.syrelio.driver.module.order.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class OrderComplainActivity_ViewBinding implements Unbinder {
  private OrderComplainActivity target;

  @UiThread
  public OrderComplainActivity_ViewBinding(OrderComplainActivity target) {
    // The decor view is the root of the whole window, so the lookups reach views in the activity's
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderComplainActivity_ViewBinding(OrderComplainActivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComplainActivity target = this.target;
    // Because the first unbind clears target, a second unbind throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRecyclerView = null;
  }
}
