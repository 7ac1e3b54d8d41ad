/*
 * Binds the views of an ongoing carpool order card to the fields of a CarpoolDetailOngoingHolder,
 * and sends taps on five of those views to the holder's single onClick method. The constructor
 * looks up each view by id under the source view and fails if a required view is missing or has
 * the wrong type. It keeps the clickable views in private fields. unbind clears the holder's view
 * fields and removes the click listeners, and calling it a second time throws.
 */
package com.syrelio.driver.module.order.detail.carpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.CircleImageView;
import com.syrelio.driver.widget.SlideView;

public class CarpoolDetailOngoingHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private CarpoolDetailOngoingHolder target;

  /**
   * Each clickable view is kept here only so that unbind can remove its listener later.
   */
  private View viewGps;

  private View viewTag1;

  private View viewTag2;

  private View viewLocation;

  private View viewPhone;

  @UiThread
  public CarpoolDetailOngoingHolder_ViewBinding(CarpoolDetailOngoingHolder target,
                                                View source) {
    this.target = target;

    // A reused local: each clickable view is first found as a plain View, so the same instance can
    // be cast into a holder field, stored for unbind and given a listener.
    View view;
    target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'mTvOrderNo'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvPerson = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'mTvPerson'", TextView.class);
    target.mTvLeave = Utils.findRequiredViewAsType(source, R.id.tv_leave, "field 'mTvLeave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_gps, "field 'mIvGps' and method 'onClick'");
    target.mIvGps = Utils.castView(view, R.id.iv_gps, "field 'mIvGps'", ImageView.class);
    viewGps = view;
    // The debouncing listener drops rapid repeated taps before forwarding them. All five listeners
    // call the same target.onClick, so the holder must tell the taps apart by the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvStart = Utils.findRequiredViewAsType(source, R.id.tv_start, "field 'mTvStart'", TextView.class);
    target.mTvEnd = Utils.findRequiredViewAsType(source, R.id.tv_end, "field 'mTvEnd'", TextView.class);
    target.mSlideView = Utils.findRequiredViewAsType(source, R.id.slide_view, "field 'mSlideView'", SlideView.class);
    view = Utils.findRequiredView(source, R.id.tvTag1, "field 'tvTag1' and method 'onClick'");
    target.tvTag1 = Utils.castView(view, R.id.tvTag1, "field 'tvTag1'", TextView.class);
    viewTag1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTag2, "field 'tvTag2' and method 'onClick'");
    target.tvTag2 = Utils.castView(view, R.id.tvTag2, "field 'tvTag2'", TextView.class);
    viewTag2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The location and phone icons have no field on the holder. They are looked up and stored only
    // so a listener can be attached and later removed.
    view = Utils.findRequiredView(source, R.id.iv_location, "method 'onClick'");
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_phone, "method 'onClick'");
    viewPhone = view;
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
    CarpoolDetailOngoingHolder target = this.target;
    // Unbinding twice is treated as an error, so this throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that this binding stops referring to the holder even though the fields
    // below are still being reset.
    this.target = null;

    target.mTvOrderNo = null;
    target.mIvAvatar = null;
    target.mTvInfo = null;
    target.mTvPerson = null;
    target.mTvLeave = null;
    target.mIvGps = null;
    target.mTvTime = null;
    target.mTvStatus = null;
    target.mTvStart = null;
    target.mTvEnd = null;
    target.mSlideView = null;
    target.tvTag1 = null;
    target.tvTag2 = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, and those
    // listeners capture the holder.
    viewGps.setOnClickListener(null);
    viewGps = null;
    viewTag1.setOnClickListener(null);
    viewTag1 = null;
    viewTag2.setOnClickListener(null);
    viewTag2 = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewPhone.setOnClickListener(null);
    viewPhone = null;
  }
}
