/*
 * Binds the settings fragment when it is constructed. It looks up each required view in the
 * inflated source, casts it into the fragment's fields and routes clicks on back, on-way and save
 * to the fragment's onClick. The three clickable views are kept so that unbind can detach their
 * listeners and drop every reference.
 */
package com.syrelio.driver.module.order.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.select.SelectView;

/**
 * Binds the settings fragment's views and its back, on-way and save click handler. unbind may run only
 * once; a second call throws.
 */
public class OrderSettingFragment_ViewBinding implements Unbinder {
  private OrderSettingFragment target;

  private View backView;

  private View onwayView;

  private View saveView;

  @UiThread
  public OrderSettingFragment_ViewBinding(final OrderSettingFragment target, View source) {
    this.target = target;

    View view;
    // The description text goes into the error raised when the id is missing from the layout, so a
    // layout change fails here, at bind time.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'mTvBack' and method 'onClick'");
    target.mTvBack = Utils.castView(view, R.id.tv_back, "field 'mTvBack'", TextView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap on
    // back or save calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRgRemindType = Utils.findRequiredViewAsType(source, R.id.rg_remind_type, "field 'mRgRemindType'", RadioGroup.class);
    target.mLayoutAppointTime = Utils.findRequiredViewAsType(source, R.id.layout_appoint_time, "field 'mLayoutAppointTime'", LinearLayout.class);
    target.mSvStartTime = Utils.findRequiredViewAsType(source, R.id.sv_start_time, "field 'mSvStartTime'", SelectView.class);
    target.mSvEndTime = Utils.findRequiredViewAsType(source, R.id.sv_end_time, "field 'mSvEndTime'", SelectView.class);
    // The on-way text has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_onway, "method 'onClick'");
    onwayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment holds no views once its layout is gone.
    target.mTvBack = null;
    target.mRgRemindType = null;
    target.mLayoutAppointTime = null;
    target.mSvStartTime = null;
    target.mSvEndTime = null;
    target.mTvSave = null;

    // Listeners are removed so the old views can no longer call onClick on the fragment.
    backView.setOnClickListener(null);
    backView = null;
    onwayView.setOnClickListener(null);
    onwayView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
