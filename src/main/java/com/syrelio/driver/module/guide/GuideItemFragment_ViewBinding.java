/*
 * Binds GuideItemFragment's image and start-button fields from the inflated page view and wires
 * the button's clicks to the fragment's onClick. The listener is a DebouncingOnClickListener, so
 * rapid repeat taps are collapsed instead of each starting navigation. unbind clears both fields
 * and the listener, and may be called only once.
 */
package com.syrelio.driver.module.guide;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class GuideItemFragment_ViewBinding implements Unbinder {
  private GuideItemFragment target;

  private View tvStartView;

  @UiThread
  public GuideItemFragment_ViewBinding(final GuideItemFragment target, View source) {
    this.target = target;

    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    View view;
    // One lookup serves both the field and the click handler, so the message names both; a missing
    // view throws here.
    view = Utils.findRequiredView(source, R.id.tv_start, "field 'mTvStart' and method 'onClick'");
    target.mTvStart = Utils.castView(view, R.id.tv_start, "field 'mTvStart'", TextView.class);
    // Kept so unbind can still reach the view to remove its listener after the fragment's fields
    // are cleared.
    tvStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBg = null;
    target.mTvStart = null;

    // Removing the listener stops the view from keeping a path back to the fragment after unbind.
    tvStartView.setOnClickListener(null);
    tvStartView = null;
  }
}
