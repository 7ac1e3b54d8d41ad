/*
 * ButterKnife binding that sets the fragment's mXRecyclerView from the ex_refresh_view view and
 * clears it again on unbind.
 */
package com.syrelio.driver.module.main.mine.wallet.withdrawalrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;

public class WithdrawaleRecordFragment_ViewBinding implements Unbinder {
  private WithdrawaleRecordFragment target;

  @UiThread
  public WithdrawaleRecordFragment_ViewBinding(WithdrawaleRecordFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not an XRecyclerView, and the quoted field name goes
    // into that message.
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.ex_refresh_view, "field 'mXRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawaleRecordFragment target = this.target;
    // Unbinding twice fails, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mXRecyclerView = null;
  }
}
