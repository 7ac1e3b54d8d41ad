/*
 * Connects the fragment's fields to views in the inflated layout and routes clicks on seven views
 * to OrderOngoingFragment.onClick, the same ids listed in its @OnClick. The constructor looks up
 * each view by id and casts it to the field's type. The seven clickable views are also kept in
 * fields so that unbind can detach their listeners and drop every reference, after which the
 * binding cannot be used again.
 */
package com.syrelio.driver.module.order.ongoing;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;
import com.syrelio.driver.widget.SlideView;

public class OrderOngoingFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; that null is how a second unbind is detected.
   */
  private OrderOngoingFragment target;

  /**
   * Clickable views held only so that unbind can remove their listeners.
   */
  private View topStartView;
  private View navigateView;
  private View phoneView;
  private View priceView;
  private View emulatorView;
  private View trafficView;
  private View locationView;

  @UiThread
  public OrderOngoingFragment_ViewBinding(final OrderOngoingFragment target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the quoted field name in the message, so the
    // layout and the fields must stay in step.
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    View view;
    // tv_top_start is both a field and a click source, so it is fetched as a plain View first and
    // then cast.
    view = Utils.findRequiredView(source, R.id.tv_top_start, "field 'mTvTopStart' and method 'onClick'");
    target.mTvTopStart = Utils.castView(view, R.id.tv_top_start, "field 'mTvTopStart'", TextView.class);
    topStartView = view;
    // Every listener funnels into the single onClick, which switches on the view id; the
    // debouncing listener filters rapid repeat clicks first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvTopMore = Utils.findRequiredViewAsType(source, R.id.tv_top_more, "field 'mTvTopMore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_navigate, "field 'mTvNavigate' and method 'onClick'");
    target.mTvNavigate = Utils.castView(view, R.id.tv_navigate, "field 'mTvNavigate'", TextView.class);
    navigateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone' and method 'onClick'");
    target.mTvPhone = Utils.castView(view, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mLayoutSub = Utils.findRequiredViewAsType(source, R.id.layout_sub, "field 'mLayoutSub'", LinearLayout.class);
    // divider is kept as a plain View, so no cast is needed.
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    priceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_emulator, "field 'mTvEmulator' and method 'onClick'");
    target.mTvEmulator = Utils.castView(view, R.id.tv_emulator, "field 'mTvEmulator'", Button.class);
    emulatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    // iv_traffic and iv_location have no fields, only click handling.
    view = Utils.findRequiredView(source, R.id.iv_traffic, "method 'onClick'");
    trafficView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderOngoingFragment target = this.target;
    // A second call to unbind throws instead of silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlideView = null;
    target.mHeadView = null;
    target.mTvTopStart = null;
    target.mTvTopMore = null;
    target.mTvNavigate = null;
    target.mTvPhone = null;
    target.mTvLeft = null;
    target.mTvRight = null;
    target.mLayoutSub = null;
    target.mDivider = null;
    target.mTvPrice = null;
    target.mTvEmulator = null;
    target.tv = null;
    target.ll = null;

    // Listeners are cleared as well as fields, so the views no longer reach the fragment through
    // the anonymous listeners.
    topStartView.setOnClickListener(null);
    topStartView = null;
    navigateView.setOnClickListener(null);
    navigateView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    priceView.setOnClickListener(null);
    priceView = null;
    emulatorView.setOnClickListener(null);
    emulatorView = null;
    trafficView.setOnClickListener(null);
    trafficView = null;
    locationView.setOnClickListener(null);
    locationView = null;
  }
}
