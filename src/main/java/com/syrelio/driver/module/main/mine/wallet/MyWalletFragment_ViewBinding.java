/*
 * Butter Knife binding for MyWalletFragment: the constructor looks up each view in the inflated
 * source, stores the views in the fragment's fields and routes five clicks to target.onClick, and
 * unbind reverses all of it. Each clickable view is also kept in a field of this class, so unbind
 * can still detach its listener after the fragment's fields are nulled.
 */
package com.syrelio.driver.module.main.mine.wallet;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class MyWalletFragment_ViewBinding implements Unbinder {
  private MyWalletFragment target;

  private View btnWithdrawalView;

  private View rlBillView;

  private View rlWithdrawalRecordView;

  private View rlSpecificationView;

  /**
   * img_head_left has no matching fragment field, so this is the only reference kept for it.
   */
  private View imgHeadLeftView;

  @UiThread
  public MyWalletFragment_ViewBinding(final MyWalletFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException if the id is missing from the layout or
    // the view has another type, so a layout change that drops or retypes one of these views fails
    // at bind time.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mTvBalance'", TextView.class);
    target.mTvPoundageTitle = Utils.findRequiredViewAsType(source, R.id.tv_poundage_title, "field 'mTvPoundageTitle'", TextView.class);
    // One local is reused for the clickable views; findRequiredView and castView split the lookup
    // from the type check so the untyped view can also receive the listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_withdrawal, "field 'mBtnWithdrawal' and method 'onClick'");
    target.mBtnWithdrawal = Utils.castView(view, R.id.btn_withdrawal, "field 'mBtnWithdrawal'", Button.class);
    btnWithdrawalView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable post runs on the main
    // thread, so a double tap does not open two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bill, "field 'mRlBill' and method 'onClick'");
    target.mRlBill = Utils.castView(view, R.id.rl_bill, "field 'mRlBill'", RelativeLayout.class);
    rlBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_withdrawal_record, "field 'mRlWithdrawalRecord' and method 'onClick'");
    target.mRlWithdrawalRecord = Utils.castView(view, R.id.rl_withdrawal_record, "field 'mRlWithdrawalRecord'", RelativeLayout.class);
    rlWithdrawalRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_specification, "field 'mRlSpecification' and method 'onClick'");
    target.mRlSpecification = Utils.castView(view, R.id.rl_specification, "field 'mRlSpecification'", RelativeLayout.class);
    rlSpecificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The message names only the method because no field is bound for this id.
    view = Utils.findRequiredView(source, R.id.img_head_left, "method 'onClick'");
    imgHeadLeftView = view;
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
    MyWalletFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mTvBalance = null;
    target.mTvPoundageTitle = null;
    target.mBtnWithdrawal = null;
    target.mRlBill = null;
    target.mRlWithdrawalRecord = null;
    target.mRlSpecification = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    btnWithdrawalView.setOnClickListener(null);
    btnWithdrawalView = null;
    rlBillView.setOnClickListener(null);
    rlBillView = null;
    rlWithdrawalRecordView.setOnClickListener(null);
    rlWithdrawalRecordView = null;
    rlSpecificationView.setOnClickListener(null);
    rlSpecificationView = null;
    imgHeadLeftView.setOnClickListener(null);
    imgHeadLeftView = null;
  }
}
