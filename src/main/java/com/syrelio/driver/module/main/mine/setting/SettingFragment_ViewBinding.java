/*
 * Finds each settings view in the inflated layout, stores it in the matching fragment field, and
 * gives each clickable row a listener that passes the clicked view to SettingFragment.onClick. The
 * clickable views are also kept in private fields here so unbind can remove their listeners later.
 * The constructor and unbind work as a pair: unbind may run only once, and after it the target is
 * null.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

/**
 * Binds the settings rows and routes their clicks to onClick; unbind() clears them again.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards marks the binding as cleared.
   */
  private SettingFragment target;

  /**
   * Kept only so unbind can detach the listener from the same view that received it.
   */
  private View rlVolumeView;

  private View rlOrderSettingView;

  private View rlModifyPwdView;

  private View rlAboutView;

  private View btnLogoutView;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: found, cast into the fragment field, saved here, then given a
    // listener.
    View view;
    // The header has no click handler, so it is only looked up and cast.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.rl_volume, "field 'mRlVolume' and method 'onClick'");
    target.mRlVolume = Utils.castView(view, R.id.rl_volume, "field 'mRlVolume'", RelativeLayout.class);
    rlVolumeView = view;
    // ButterKnife's debouncing listener ignores a second tap that arrives before the first has
    // been handled, so a quick double tap opens one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so onClick's switch can choose by its id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_order_setting, "field 'mRlOrderSetting' and method 'onClick'");
    target.mRlOrderSetting = Utils.castView(view, R.id.rl_order_setting, "field 'mRlOrderSetting'", RelativeLayout.class);
    rlOrderSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_modify_pwd, "field 'mRlModifyPwd' and method 'onClick'");
    target.mRlModifyPwd = Utils.castView(view, R.id.rl_modify_pwd, "field 'mRlModifyPwd'", RelativeLayout.class);
    rlModifyPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "field 'mRlAbout' and method 'onClick'");
    target.mRlAbout = Utils.castView(view, R.id.rl_about, "field 'mRlAbout'", RelativeLayout.class);
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onClick'");
    target.mBtnLogout = Utils.castView(view, R.id.btn_logout, "field 'mBtnLogout'", Button.class);
    btnLogoutView = view;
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
    // Copied to a local first so the fragment's fields can still be cleared after this.target is
    // set to null.
    SettingFragment target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRlVolume = null;
    target.mRlOrderSetting = null;
    target.mRlModifyPwd = null;
    target.mRlAbout = null;
    target.mBtnLogout = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // references the fragment.
    rlVolumeView.setOnClickListener(null);
    rlVolumeView = null;
    rlOrderSettingView.setOnClickListener(null);
    rlOrderSettingView = null;
    rlModifyPwdView.setOnClickListener(null);
    rlModifyPwdView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
  }
}
