/*
 * Binds a MineFragment to its inflated layout. The constructor looks up each widget by id in
 * source and stores it in the fragment's fields. It gives ten clickable rows a debouncing listener
 * that forwards every click to the fragment's single onClick. The clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners. The expected order is one
 * construction on the UI thread, then at most one unbind; a null target marks that unbind has
 * already run, and a second unbind throws.
 */
package com.syrelio.driver.module.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; unbind sets it to null and uses that to detect a repeated call.
   */
  private MineFragment target;

  /**
   * Each of these view fields keeps a clickable row so unbind can clear its listener, including
   * rows the fragment has no field for (contact, report, complaint).
   */
  private View viewMyWallet;

  private View viewPassengersEvaluation;

  private View viewAssessStatistical;

  private View viewMessageCenter;

  private View viewHelperCenter;

  private View viewSetting;

  private View viewShare;

  private View viewContact;

  private View viewReport;

  private View viewComplaint;

  /**
   * Every lookup is required: if an id is missing from source, the lookup throws and the
   * description string names the field or method in the error, so the layout must contain all of
   * these ids.
   */
  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // One local is reused for each clickable row, because the same view is needed for the cast,
    // the saved field and the listener.
    View view;
    // findRequiredViewAsType fails when the view is absent and also when it is not a
    // CircleImageView, so changing the widget type in the layout needs a matching field type.
    target.mIvDriverAvatar = Utils.findRequiredViewAsType(source, R.id.iv_driver_avatar, "field 'mIvDriverAvatar'", CircleImageView.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
    target.mTvLicencePlate = Utils.findRequiredViewAsType(source, R.id.tv_licence_plate, "field 'mTvLicencePlate'", TextView.class);
    target.mTvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'mTvCarType'", TextView.class);
    // Lookup and cast are split here because the raw view is also needed for the listener and for
    // the field that unbind clears.
    view = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'mRlMyWallet' and method 'onClick'");
    target.mRlMyWallet = Utils.castView(view, R.id.rl_my_wallet, "field 'mRlMyWallet'", RelativeLayout.class);
    viewMyWallet = view;
    // The debouncing listener suppresses rapid repeat clicks, then passes the clicked view on;
    // onClick has to tell the rows apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_passengers_evaluation, "field 'mRlPassengersEvaluation' and method 'onClick'");
    target.mRlPassengersEvaluation = Utils.castView(view, R.id.rl_passengers_evaluation, "field 'mRlPassengersEvaluation'", RelativeLayout.class);
    viewPassengersEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_assess_statistical, "field 'mRlAssessStatistical' and method 'onClick'");
    target.mRlAssessStatistical = Utils.castView(view, R.id.rl_assess_statistical, "field 'mRlAssessStatistical'", RelativeLayout.class);
    viewAssessStatistical = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message_center, "field 'mRlMessageCenter' and method 'onClick'");
    target.mRlMessageCenter = Utils.castView(view, R.id.rl_message_center, "field 'mRlMessageCenter'", RelativeLayout.class);
    viewMessageCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_helper_center, "field 'mRlHelperCenter' and method 'onClick'");
    target.mRlHelperCenter = Utils.castView(view, R.id.rl_helper_center, "field 'mRlHelperCenter'", RelativeLayout.class);
    viewHelperCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "field 'mRlSetting' and method 'onClick'");
    target.mRlSetting = Utils.castView(view, R.id.rl_setting, "field 'mRlSetting'", RelativeLayout.class);
    viewSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Plain text fields are bound in between the rows; lookup order has no effect, because each
    // assignment is independent.
    target.mTvEvaluation = Utils.findRequiredViewAsType(source, R.id.tv_evaluation, "field 'mTvEvaluation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_share, "field 'mRlShare' and method 'onClick'");
    target.mRlShare = Utils.castView(view, R.id.rl_share, "field 'mRlShare'", RelativeLayout.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'mTvShare'", TextView.class);
    target.mTvUnreadCount = Utils.findRequiredViewAsType(source, R.id.tv_message_unread_count, "field 'mTvUnreadCount'", TextView.class);
    // These three rows are bound only for clicks, so the fragment gets no field for them and only
    // the saved view reference exists.
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_report, "method 'onClick'");
    viewReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_complaint, "method 'onClick'");
    viewComplaint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Clears everything the constructor set up, so views are not kept after the fragment's view is
   * gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against unbinding twice: after the first call target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails the check above even if the rest of this method throws.
    this.target = null;

    // Nulls the fragment's view fields so it no longer points at the old layout.
    target.mIvDriverAvatar = null;
    target.mTvDriverName = null;
    target.mTvLicencePlate = null;
    target.mTvCarType = null;
    target.mRlMyWallet = null;
    target.mRlPassengersEvaluation = null;
    target.mRlAssessStatistical = null;
    target.mRlMessageCenter = null;
    target.mRlHelperCenter = null;
    target.mRlSetting = null;
    target.mTvEvaluation = null;
    target.mRlShare = null;
    target.mTvShare = null;
    target.mTvUnreadCount = null;

    // Each anonymous listener captures target, so removing it stops views from keeping the
    // fragment alive; the saved reference is then dropped as well.
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewPassengersEvaluation.setOnClickListener(null);
    viewPassengersEvaluation = null;
    viewAssessStatistical.setOnClickListener(null);
    viewAssessStatistical = null;
    viewMessageCenter.setOnClickListener(null);
    viewMessageCenter = null;
    viewHelperCenter.setOnClickListener(null);
    viewHelperCenter = null;
    viewSetting.setOnClickListener(null);
    viewSetting = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewReport.setOnClickListener(null);
    viewReport = null;
    viewComplaint.setOnClickListener(null);
    viewComplaint = null;
  }
}
