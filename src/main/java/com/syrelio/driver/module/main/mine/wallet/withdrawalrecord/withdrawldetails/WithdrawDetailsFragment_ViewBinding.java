/*
 * Connects the fragment's @BindView fields to views found in an inflated layout, and clears them
 * again. The constructor looks up each id under the source view and assigns the result to the
 * matching field on the target. unbind nulls the same nine fields, so the fragment stops holding
 * references to views once its layout is discarded.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord.withdrawldetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class WithdrawDetailsFragment_ViewBinding implements Unbinder {
  private WithdrawDetailsFragment target;

  @UiThread
  public WithdrawDetailsFragment_ViewBinding(WithdrawDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view found is not a
    // TextView. The quoted field name appears in that error message.
    target.mTvWithDrawFee = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_fee, "field 'mTvWithDrawFee'", TextView.class);
    target.mTvWithDrawWay = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_way, "field 'mTvWithDrawWay'", TextView.class);
    target.mTvWithdrawAccountName = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account_name, "field 'mTvWithdrawAccountName'", TextView.class);
    target.mTvWithdrawAccount = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_account, "field 'mTvWithdrawAccount'", TextView.class);
    target.mTvPoundage = Utils.findRequiredViewAsType(source, R.id.tv_poundage, "field 'mTvPoundage'", TextView.class);
    target.mTvApplyTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_time, "field 'mTvApplyTime'", TextView.class);
    target.mTvAuditTime = Utils.findRequiredViewAsType(source, R.id.tv_audit_time, "field 'mTvAuditTime'", TextView.class);
    target.mTvAuditResult = Utils.findRequiredViewAsType(source, R.id.tv_audit_result, "field 'mTvAuditResult'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared first, so a second unbind call fails with IllegalStateException instead of
    // quietly repeating the work.
    WithdrawDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is reset here. A new @BindView field needs a
    // matching line in both places.
    target.mTvWithDrawFee = null;
    target.mTvWithDrawWay = null;
    target.mTvWithdrawAccountName = null;
    target.mTvWithdrawAccount = null;
    target.mTvPoundage = null;
    target.mTvApplyTime = null;
    target.mTvAuditTime = null;
    target.mTvAuditResult = null;
    target.mTvRemark = null;
  }
}
