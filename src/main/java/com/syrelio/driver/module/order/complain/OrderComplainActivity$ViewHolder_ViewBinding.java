/*
 * Binds the three text views of the complaint footer holder from a source view and clears them on
 * unbind; calling unbind a second time throws.
 */
package com.syrelio.driver.module.order.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class OrderComplainActivity$ViewHolder_ViewBinding implements Unbinder {
  private OrderComplainActivity.ViewHolder target;

  @UiThread
  public OrderComplainActivity$ViewHolder_ViewBinding(OrderComplainActivity.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not a TextView, so a layout
    // change shows up at bind time rather than as a later null field.
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    target.mTvResultTag = Utils.findRequiredViewAsType(source, R.id.tv_result_tag, "field 'mTvResultTag'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderComplainActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSubmit = null;
    target.mTvResultTag = null;
    target.mTvResult = null;
  }
}
