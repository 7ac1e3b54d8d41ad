/*
 * Looks up the feedback fragment's views by id in the inflated root and later releases them. The
 * constructor fails if a required id is missing or has another type, and it routes btn_push clicks
 * to the fragment's onClick through a listener that drops rapid repeat clicks. unbind nulls every
 * bound field and removes that listener so the fragment no longer holds the views.
 */
package com.syrelio.driver.module.main.mine.help.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.XScrollView;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  private View buttonView;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout =
        Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mScrollView =
        Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", XScrollView.class);
    target.mEtContent =
        Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.mTvAccount =
        Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_push, "field 'mBtnPush' and method 'onClick'");
    target.mBtnPush =
        Utils.castView(view, R.id.btn_push, "field 'mBtnPush'", Button.class);
    // The button is kept here so unbind can still remove its click listener after the fragment's
    // field is cleared.
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mScrollView = null;
    target.mEtContent = null;
    target.mTvAccount = null;
    target.mBtnPush = null;
    target.mRecyclerView = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
