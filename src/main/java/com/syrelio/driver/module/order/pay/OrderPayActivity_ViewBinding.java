/*
 * Connects OrderPayActivity to its layout: the constructor looks up each annotated view under a
 * root, assigns it to the activity's fields, and attaches click listeners that all forward to the
 * activity's onClick. The clickable views are kept here so unbind can detach their listeners and
 * null out the activity's fields, after which the binding cannot be used again.
 */
package com.syrelio.driver.module.order.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View closeView;

  private View layoutBalanceView;

  private View layoutWechatView;

  private View layoutAlipayView;

  private View bgView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    // Lookups fail with an exception naming the field when a view id is absent or has the wrong
    // type, so layout and activity fields must stay in step.
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'mHint'", TextView.class);
    View view;
    // The same view serves as a field and as a click source, so it is found once, then cast, and
    // stored for unbind.
    view = Utils.findRequiredView(source, R.id.layout_wechat, "field 'mLayoutWechat' and method 'onClick'");
    target.mLayoutWechat = Utils.castView(view, R.id.layout_wechat, "field 'mLayoutWechat'", LinearLayout.class);
    layoutWechatView = view;
    // The debouncing listener drops rapid repeated clicks, which keeps a double tap from starting
    // two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewWeipay = Utils.findRequiredView(source, R.id.view_weipay, "field 'mViewWeipay'");
    view = Utils.findRequiredView(source, R.id.layout_balance, "field 'mLayoutBalance' and method 'onClick'");
    target.mLayoutBalance = Utils.castView(view, R.id.layout_balance, "field 'mLayoutBalance'", LinearLayout.class);
    layoutBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mViewBalance = Utils.findRequiredView(source, R.id.view_balance, "field 'mViewBalance'");
    view = Utils.findRequiredView(source, R.id.layout_alipay, "field 'mLayoutAlipay' and method 'onClick'");
    target.mLayoutAlipay = Utils.castView(view, R.id.layout_alipay, "field 'mLayoutAlipay'", LinearLayout.class);
    layoutAlipayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The close and background views have no field in the activity and are kept only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_bg, "method 'onClick'");
    bgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPayActivity target = this.target;
    // A second unbind fails here because target has already been cleared, which stops stale
    // listeners from being cleared twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPrice = null;
    target.mHint = null;
    target.mLayoutWechat = null;
    target.mViewWeipay = null;
    target.mLayoutBalance = null;
    target.mViewBalance = null;
    target.mLayoutAlipay = null;

    // Listeners are detached before the stored views are dropped; otherwise the views would still
    // forward clicks to an activity whose fields are now null.
    layoutWechatView.setOnClickListener(null);
    layoutWechatView = null;
    layoutBalanceView.setOnClickListener(null);
    layoutBalanceView = null;
    layoutAlipayView.setOnClickListener(null);
    layoutAlipayView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    bgView.setOnClickListener(null);
    bgView = null;
  }
}
