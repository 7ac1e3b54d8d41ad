/*
 * Wires ChangeAddrActivity's views when bound and undoes it on unbind. The constructor looks up
 * each required view by id and fails at once, naming the field, if a view is missing or has the
 * wrong type; it also routes clicks on the close text to onCloseClick. unbind clears the fields
 * and that listener so the views no longer reach the activity, and a second unbind throws.
 */
package com.syrelio.driver.module.order.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

/**
 * Binds the on-way address screen's views and its close click, from the activity's decor view or
 * from a given root view.
 */
public class ChangeAddrActivity_ViewBinding implements Unbinder {
  private ChangeAddrActivity target;

  /**
   * Kept only so that unbind can detach the click listener it set.
   */
  private View viewTvClose;

  @UiThread
  public ChangeAddrActivity_ViewBinding(ChangeAddrActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAddrActivity_ViewBinding(final ChangeAddrActivity target, View source) {
    this.target = target;

    View view;
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mTvCurrent = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'mTvCurrent'", TextView.class);
    // One lookup serves both the field and the click handler, which is why the message names both.
    view = Utils.findRequiredView(source, R.id.tv_close, "field 'mTvClose' and method 'onCloseClick'");
    target.mTvClose = Utils.castView(view, R.id.tv_close, "field 'mTvClose'", TextView.class);
    viewTvClose = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onCloseClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'mTvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAddrActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mTvCurrent = null;
    target.mTvClose = null;
    target.mRecyclerView = null;
    target.mTvEmpty = null;

    viewTvClose.setOnClickListener(null);
    viewTvClose = null;
  }
}
