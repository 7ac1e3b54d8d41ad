/*
 * Connects CarpoolDetailCompletedHolder's annotated fields and its onClick method to views inside
 * a source view. The constructor looks up each required id, casts it to the field's type and
 * assigns it. It also attaches debounced listeners to tvTag1, tvTag2 and tv_price_detail, and each
 * of these forwards to target.onClick. The three clicked views are kept here so unbind can detach
 * their listeners. unbind then clears every field and listener, and it works only once per
 * binding.
 */
package com.syrelio.driver.module.order.detail.carpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.CircleImageView;

public class CarpoolDetailCompletedHolder_ViewBinding implements Unbinder {
  private CarpoolDetailCompletedHolder target;

  private View viewTag1;

  private View viewTag2;

  private View viewPriceDetail;

  @UiThread
  public CarpoolDetailCompletedHolder_ViewBinding(final CarpoolDetailCompletedHolder target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at bind time, with an error that quotes the
    // description string.
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'mTvLeave'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    // The view is looked up once as a plain View, cast for the field and reused for the listener,
    // so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.tvTag1, "field 'tvTag1' and method 'onClick'");
    target.tvTag1 = Utils.castView(view, R.id.tvTag1, "field 'tvTag1'", TextView.class);
    viewTag1 = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens one dialog or
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTag2, "field 'tvTag2' and method 'onClick'");
    target.tvTag2 = Utils.castView(view, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    viewTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_price_detail has no field in the holder; it is bound only for its click and kept in
    // viewPriceDetail so unbind can reach it.
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "method 'onClick'");
    viewPriceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarpoolDetailCompletedHolder target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing the fields
    // again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling the fields drops the holder's references into the view tree.
    target.mTvOrderNo = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mTvPerson = null;
    target.mTvLeave = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvPrice = null;
    target.mLlPrice = null;
    target.tvTag1 = null;
    target.tvTag2 = null;

    // The listeners capture target, so leaving them attached would keep the holder reachable from
    // the views.
    viewTag1.setOnClickListener(null);
    viewTag1 = null;
    viewTag2.setOnClickListener(null);
    viewTag2 = null;
    viewPriceDetail.setOnClickListener(null);
    viewPriceDetail = null;
  }
}
