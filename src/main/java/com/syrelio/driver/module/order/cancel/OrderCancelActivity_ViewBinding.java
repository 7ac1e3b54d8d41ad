/*
 * Connects OrderCancelActivity's five view fields and the submit button when bound, and
 * disconnects them on unbind. A lookup fails at bind time, naming the field or method, when an id
 * is missing or has the wrong view type. The submit button has no field of its own; only its click
 * is routed to onSubmitClick.
 */
package com.syrelio.driver.module.order.cancel;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

/**
 * Binds the cancel screen's views and its submit click, from the activity's decor view or from a
 * given root view.
 */
public class OrderCancelActivity_ViewBinding implements Unbinder {
  private OrderCancelActivity target;

  /**
   * Held only so that unbind can remove the submit listener, since the activity keeps no field for
   * this view.
   */
  private View viewTvSubmit;

  @UiThread
  public OrderCancelActivity_ViewBinding(OrderCancelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCancelActivity_ViewBinding(final OrderCancelActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mTvCancelFare = Utils.findRequiredViewAsType(source, R.id.tv_cancel_fare, "field 'mTvCancelFare'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mEtRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'mEtRemark'", EditText.class);
    // The message names only the method because submit is bound for its click alone.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmitClick'");
    viewTvSubmit = view;
    // Debouncing ignores a second tap that follows right away, so a quick double tap runs
    // onSubmitClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCancelActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mTvDescription = null;
    target.mTvCancelFare = null;
    target.mRecyclerView = null;
    target.mEtRemark = null;

    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
