/*
 * Connects an OrderPopupFragment to its inflated layout. The constructor looks up each required
 * view by id in the source view and stores it in the fragment's fields. It also attaches click
 * listeners to four views, and all four lead to the fragment's single onClick method. unbind
 * reverses this by clearing the fragment's view fields and detaching the listeners, and it can
 * succeed only once per binding. The constructor is marked to run on the UI thread.
 */
package com.syrelio.driver.module.order.popup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.syrelio.driver.R;

public class OrderPopupFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks the binding as already cleared.
   */
  private OrderPopupFragment target;

  /**
   * The four clickable views are held here as well as in the fragment so unbind can remove their
   * listeners; the close and location views have no fragment field at all.
   */
  private View viewImgClose;

  private View viewTvGrab;

  private View viewTvIgnore;

  private View viewIvLocation;

  @UiThread
  public OrderPopupFragment_ViewBinding(final OrderPopupFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing from
    // the source view or the view has another type, so a layout change shows up at bind time
    // rather than as a later null.
    target.mSliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'mSliding'", SlidingUpPanelLayout.class);
    target.mImgBackground = Utils.findRequiredViewAsType(source, R.id.img_background, "field 'mImgBackground'", ImageView.class);
    // The grab button needs both a field and a click handler, so it is looked up once as a plain
    // View and then cast, instead of being found twice.
    view = Utils.findRequiredView(source, R.id.tv_grab, "field 'mTvGrab' and method 'onClick'");
    target.mTvGrab = Utils.castView(view, R.id.tv_grab, "field 'mTvGrab'", TextView.class);
    viewTvGrab = view;
    // Every listener forwards to the same target.onClick, so the fragment must tell the buttons
    // apart by the clicked view's id; the debouncing wrapper drops rapid repeat clicks, which
    // limits double taps on grab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ignore, "field 'mTvIgnore' and method 'onClick'");
    target.mTvIgnore = Utils.castView(view, R.id.tv_ignore, "field 'mTvIgnore'", TextView.class);
    viewTvIgnore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mImgTriangle = Utils.findRequiredViewAsType(source, R.id.img_triangle, "field 'mImgTriangle'", ImageView.class);
    target.mLayoutMap = Utils.findRequiredViewAsType(source, R.id.layout_map, "field 'mLayoutMap'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvStartDetail = Utils.findRequiredViewAsType(source, R.id.tv_start_detail, "field 'mTvStartDetail'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mTvEndDetail = Utils.findRequiredViewAsType(source, R.id.tv_end_detail, "field 'mTvEndDetail'", TextView.class);
    target.mTvTagOthers = Utils.findRequiredViewAsType(source, R.id.tv_tag_others, "field 'mTvTagOthers'", TextView.class);
    target.mTvTagPrice = Utils.findRequiredViewAsType(source, R.id.tv_tag_price, "field 'mTvTagPrice'", TextView.class);
    target.mLayoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'mLayoutMore'", LinearLayout.class);
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.tv_seatNum = Utils.findRequiredViewAsType(source, R.id.tv_seatNum, "field 'tv_seatNum'", TextView.class);
    target.mImgPanel = Utils.findRequiredViewAsType(source, R.id.img_panel, "field 'mImgPanel'", ImageView.class);
    target.mTvPanel = Utils.findRequiredViewAsType(source, R.id.tv_panel, "field 'mTvPanel'", TextView.class);
    target.mTvFail = Utils.findRequiredViewAsType(source, R.id.tv_fail, "field 'mTvFail'", TextView.class);
    target.mLayoutFail = Utils.findRequiredViewAsType(source, R.id.layout_fail, "field 'mLayoutFail'", LinearLayout.class);
    target.mTvFailTitle = Utils.findRequiredViewAsType(source, R.id.tv_fail_title, "field 'mTvFailTitle'", TextView.class);
    target.mTvMile = Utils.findRequiredViewAsType(source, R.id.tv_mile, "field 'mTvMile'", TextView.class);
    // The close view is looked up only to receive a listener; the description names just the
    // method, and it appears in the failure message if the id is absent.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    viewIvLocation = view;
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
    OrderPopupFragment target = this.target;
    // A second call to unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, so the binding stops holding the fragment; the clearing
    // below works through the local copy.
    this.target = null;

    target.mSliding = null;
    target.mImgBackground = null;
    target.mTvGrab = null;
    target.mTvIgnore = null;
    target.mImgTriangle = null;
    target.mLayoutMap = null;
    target.mTvTitle = null;
    target.mTvStart = null;
    target.mTvStartDetail = null;
    target.mTvEnd = null;
    target.mTvEndDetail = null;
    target.mTvTagOthers = null;
    target.mTvTagPrice = null;
    target.mLayoutMore = null;
    target.mTvMessage = null;
    target.tv_seatNum = null;
    target.mImgPanel = null;
    target.mTvPanel = null;
    target.mTvFail = null;
    target.mLayoutFail = null;
    target.mTvFailTitle = null;
    target.mTvMile = null;

    // Detaching the listeners stops the views from keeping the anonymous classes, which capture
    // the fragment.
    viewTvGrab.setOnClickListener(null);
    viewTvGrab = null;
    viewTvIgnore.setOnClickListener(null);
    viewTvIgnore = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewIvLocation.setOnClickListener(null);
    viewIvLocation = null;
  }
}
