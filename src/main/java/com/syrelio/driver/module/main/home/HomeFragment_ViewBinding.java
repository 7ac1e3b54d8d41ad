/*
 * Binds the fragment's notice text, main list, notice bar and loading indicator to views in its
 * root layout, and clears them on unbind. Each field is looked up by id with a required type, so a
 * missing or differently typed view stops binding with an exception.
 */
package com.syrelio.driver.module.main.home;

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

public class HomeFragment_ViewBinding implements Unbinder {

  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mXRecyclerView = Utils.findRequiredViewAsType(source, R.id.x_recycler_view, "field 'mXRecyclerView'", XRecyclerView.class);
    target.mLayoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'mLayoutNotice'", LinearLayout.class);
    target.mBallLoading = Utils.findRequiredViewAsType(source, R.id.ball, "field 'mBallLoading'", BallLoading.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled first, so a repeated unbind fails at the null check instead of touching
    // the fragment again.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNotice = null;
    target.mXRecyclerView = null;
    target.mLayoutNotice = null;
    target.mBallLoading = null;
  }
}
