/*
 * Binds the views of an order detail layout to fields of an OrderDetailFragment and sends clicks
 * on ten of those views to the fragment's single onClick method. The constructor finds each view
 * by resource id under the given root and casts it to the type a field needs. It also keeps each
 * clickable view in a field of its own so that unbind can detach the listeners later. unbind may
 * run only once after construction: it nulls every bound fragment field, clears the ten click
 * listeners and drops the fragment reference, and a second call throws.
 */
package com.syrelio.driver.module.order.detail;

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

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private OrderDetailFragment target;

  /**
   * These view fields exist only so unbind can remove the click listeners the constructor
   * attached.
   */
  private View priceView;

  private View tvTag1View;

  private View tvTag2View;

  private View tvTag3View;

  private View tvTag4View;

  private View tvTag5View;

  private View continueView;

  private View beginView;

  /**
   * The phone and price-detail views have no fragment field, so these two fields are the only way
   * back to them.
   */
  private View phoneView;

  private View priceDetailView;

  /**
   * Must run on the UI thread. The findRequired helpers fail instead of returning null when an id
   * is missing under source, so every listed id must be in the layout. The quoted text names the
   * field or method in that failure message.
   */
  @UiThread
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a fragment field and a listener.
    View view;
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'mTvMore'", TextView.class);
    // The view is looked up untyped first, so the same instance can be cast into mTvPrice and also
    // kept in priceView for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_price, "field 'mTvPrice' and method 'onClick'");
    target.mTvPrice = Utils.castView(view, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    priceView = view;
    // DebouncingOnClickListener forwards to doClick and suppresses rapid repeat clicks, so a quick
    // double tap does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All ten listeners call the same target.onClick, which has to tell the views apart by the
        // id of v.
        target.onClick(v);
      }
    });
    target.mLlPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'mLlPrice'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tvTag1, "field 'mTvTag1' and method 'onClick'");
    target.mTvTag1 = Utils.castView(view, R.id.tvTag1, "field 'mTvTag1'", TextView.class);
    tvTag1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Dividers are bound as plain View, with no cast and no listener.
    target.mDivider1 = Utils.findRequiredView(source, R.id.divider1, "field 'mDivider1'");
    view = Utils.findRequiredView(source, R.id.tvTag2, "field 'mTvTag2' and method 'onClick'");
    target.mTvTag2 = Utils.castView(view, R.id.tvTag2, "field 'mTvTag2'", TextView.class);
    tvTag2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDivider2 = Utils.findRequiredView(source, R.id.divider2, "field 'mDivider2'");
    view = Utils.findRequiredView(source, R.id.tvTag3, "field 'mTvTag3' and method 'onClick'");
    target.mTvTag3 = Utils.castView(view, R.id.tvTag3, "field 'mTvTag3'", TextView.class);
    tvTag3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDivider3 = Utils.findRequiredView(source, R.id.divider3, "field 'mDivider3'");
    view = Utils.findRequiredView(source, R.id.tvTag4, "field 'mTvTag4' and method 'onClick'");
    target.mTvTag4 = Utils.castView(view, R.id.tvTag4, "field 'mTvTag4'", TextView.class);
    tvTag4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mDivider4 = Utils.findRequiredView(source, R.id.divider4, "field 'mDivider4'");
    view = Utils.findRequiredView(source, R.id.tvTag5, "field 'mTvTag5' and method 'onClick'");
    target.mTvTag5 = Utils.castView(view, R.id.tvTag5, "field 'mTvTag5'", TextView.class);
    tvTag5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_continue, "field 'mTvContinue' and method 'onClick'");
    target.mTvContinue = Utils.castView(view, R.id.tv_continue, "field 'mTvContinue'", TextView.class);
    continueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_begin, "field 'mTvBegin' and method 'onClick'");
    target.mTvBegin = Utils.castView(view, R.id.tv_begin, "field 'mTvBegin'", TextView.class);
    beginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLayoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'mLayoutDetail'", LinearLayout.class);
    // The phone icon is bound only for its click; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "method 'onClick'");
    priceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call because the first call clears target. Overrides
   * must call super, as CallSuper requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the field be cleared first, so the double-unbind check trips even if a
    // later step throws.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor set, so the fragment no longer holds views from
    // a layout that is being torn down.
    target.mIvAvatar = null;
    target.mTvOrderNo = null;
    target.mTvInfo = null;
    target.mTvTime = null;
    target.mTvType = null;
    target.mTvStatus = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mTvMore = null;
    target.mTvPrice = null;
    target.mLlPrice = null;
    target.mTvTag1 = null;
    target.mDivider1 = null;
    target.mTvTag2 = null;
    target.mDivider2 = null;
    target.mTvTag3 = null;
    target.mDivider3 = null;
    target.mTvTag4 = null;
    target.mDivider4 = null;
    target.mTvTag5 = null;
    target.mTvContinue = null;
    target.mTvBegin = null;
    target.mLayoutDetail = null;

    // Each stored view has its listener removed and is then dropped. Phone and price-detail can
    // only be reached this way.
    priceView.setOnClickListener(null);
    priceView = null;
    tvTag1View.setOnClickListener(null);
    tvTag1View = null;
    tvTag2View.setOnClickListener(null);
    tvTag2View = null;
    tvTag3View.setOnClickListener(null);
    tvTag3View = null;
    tvTag4View.setOnClickListener(null);
    tvTag4View = null;
    tvTag5View.setOnClickListener(null);
    tvTag5View = null;
    continueView.setOnClickListener(null);
    continueView = null;
    beginView.setOnClickListener(null);
    beginView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    priceDetailView.setOnClickListener(null);
    priceDetailView = null;
  }
}
