/*
 * Generated ButterKnife binding for CarpoolHomeFragment. The constructor looks up four views under
 * the given root and assigns them to the fragment's fields, and unbind clears those fields again.
 * It covers only the fragment's own layout; the header views are bound through the nested
 * ViewHolder.
 */
package com.syrelio.driver.module.main.home.carpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynemex.view.loadingview.BallLoading;
import com.cynemex.view.xrecyclerview.XRecyclerView;
import com.syrelio.driver.R;

/**
 * Binds the fragment's own views from fragment_carpool_home by id. A missing or mistyped view
 * throws at bind time and names the field.
 */
public class CarpoolHomeFragment_ViewBinding implements Unbinder {

  private CarpoolHomeFragment target;

  @UiThread
  public CarpoolHomeFragment_ViewBinding(CarpoolHomeFragment target, View source) {
    // Kept so that unbind can null the same fields later.
    this.target = target;

    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", LinearLayout.class);
    target.mBallLoading = Utils.findRequiredViewAsType(source, R.id.ball, "field 'mBallLoading'", BallLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarpoolHomeFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotice = null;
    target.mXRecyclerView = null;
    target.mLayoutNotice = null;
    target.mBallLoading = null;
  }
}
