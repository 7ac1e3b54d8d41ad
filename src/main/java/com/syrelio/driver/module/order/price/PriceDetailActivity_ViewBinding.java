/*
 * Wires the price-detail screen's views into the activity's fields and sends clicks on the rule
 * text and the close icon to the activity's onClick, then undoes all of it in unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one takes any
 * root view. Each required lookup throws if the id is absent or the view has the wrong type, and
 * the quoted description goes into that message. The two clickable views are kept in their own
 * fields so unbind can detach their listeners after the activity's fields are cleared.
 */
package com.syrelio.driver.module.order.price;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class PriceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private PriceDetailActivity target;

  private View viewIvClose;

  private View viewTvRule;

  @UiThread
  public PriceDetailActivity_ViewBinding(PriceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDetailActivity_ViewBinding(final PriceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'mTvRule' and method 'onClick'");
    target.mTvRule = Utils.castView(view, R.id.tv_rule, "field 'mTvRule'", TextView.class);
    viewTvRule = view;
    // DebouncingOnClickListener ignores a second tap that lands before it re-enables itself, so
    // rapid repeat taps reach onClick less often.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLlAdditional = Utils.findRequiredViewAsType(source, R.id.ll_additional, "field 'mLlAdditional'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PriceDetailActivity target = this.target;
    // A second unbind throws instead of passing quietly, because the listener view fields below
    // were already set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mTvType = null;
    target.mRecyclerView = null;
    target.mTvRule = null;
    target.mIvClose = null;
    target.mLlAdditional = null;

    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
