/*
 * Binds VolumeFragment's annotated fields to views found under a root view and routes clicks on
 * both option rows to VolumeFragment.onClick. The constructor fails if any required id is missing
 * or has the wrong type. unbind clears every field and listener and can succeed only once per
 * binding.
 */
package com.syrelio.driver.module.main.mine.setting.volume;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class VolumeFragment_ViewBinding implements Unbinder {
  private VolumeFragment target;

  private View rlSystemVolumeView;

  private View rlImmobilizationVolumeView;

  @UiThread
  public VolumeFragment_ViewBinding(final VolumeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method if the id is
    // absent, so a layout without rl_system_volume fails at bind time.
    view = Utils.findRequiredView(source, R.id.rl_system_volume, "field 'mRlSystemVolume' and method 'onClick'");
    target.mRlSystemVolume = Utils.castView(view, R.id.rl_system_volume, "field 'mRlSystemVolume'", RelativeLayout.class);
    // Kept so unbind can later detach the click listener.
    rlSystemVolumeView = view;
    // DebouncingOnClickListener ignores a click that arrives before its posted reset runs, so a
    // quick double tap on a row reaches onClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.mTvSystemVolume = Utils.findRequiredViewAsType(source, R.id.tv_system_volume, "field 'mTvSystemVolume'", TextView.class);
    target.mIvHook1 = Utils.findRequiredViewAsType(source, R.id.iv_hook1, "field 'mIvHook1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_immobilization_volume, "field 'mRlImmobilizationVolume' and method 'onClick'");
    target.mRlImmobilizationVolume = Utils.castView(view, R.id.rl_immobilization_volume, "field 'mRlImmobilizationVolume'", RelativeLayout.class);
    rlImmobilizationVolumeView = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onClick(p0);
          }
        });
    target.mTvImmobilizationVolume = Utils.findRequiredViewAsType(source, R.id.tv_immobilization_volume, "field 'mTvImmobilizationVolume'", TextView.class);
    target.mIvHook2 = Utils.findRequiredViewAsType(source, R.id.iv_hook2, "field 'mIvHook2'", ImageView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind throws
    // "Bindings already cleared." instead of touching views that were already cleared.
    VolumeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mRlSystemVolume = null;
    target.mTvSystemVolume = null;
    target.mIvHook1 = null;
    target.mRlImmobilizationVolume = null;
    target.mTvImmobilizationVolume = null;
    target.mIvHook2 = null;
    target.mSeekBar = null;

    // Removing the listeners stops the row views from holding the fragment through the anonymous
    // click listeners.
    rlSystemVolumeView.setOnClickListener(null);
    rlSystemVolumeView = null;
    rlImmobilizationVolumeView.setOnClickListener(null);
    rlImmobilizationVolumeView = null;
  }
}
