/*
 * Connects the header ViewHolder to its layout. The constructor looks up each view by id in the
 * source view and stores it in the holder's fields. unbind clears the holder's fields and the
 * reference to the holder, and it may run only once.
 */
package com.syrelio.driver.module.main.home.carpool;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

/**
 * Binds the header ViewHolder fields by view id. Each required view that is missing, or has the
 * wrong type, fails at bind time with the field name in the message.
 */
public class CarpoolHomeFragment$ViewHolder_ViewBinding implements Unbinder {

  private CarpoolHomeFragment.ViewHolder target;

  @UiThread
  public CarpoolHomeFragment$ViewHolder_ViewBinding(CarpoolHomeFragment.ViewHolder target, View source) {
    this.target = target;

    // The layout container is only checked to exist, not checked for a type, so it is stored as a
    // plain View.
    target.mLayoutTop = Utils.findRequiredView(source, R.id.layout_top, "field 'mLayoutTop'");
    // Each typed lookup also checks the class, so a layout change that swaps the widget type fails
    // here.
    target.mTvTopInfo = Utils.findRequiredViewAsType(source, R.id.tv_top_info, "field 'mTvTopInfo'", TextView.class);
    target.mTvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'mTvLeft'", TextView.class);
    target.mTvLeftTag = Utils.findRequiredViewAsType(source, R.id.tv_left_tag, "field 'mTvLeftTag'", TextView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mTvRightTag = Utils.findRequiredViewAsType(source, R.id.tv_right_tag, "field 'mTvRightTag'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarpoolHomeFragment.ViewHolder target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null means the holder no longer holds its views after unbind.
    target.mLayoutTop = null;
    target.mTvTopInfo = null;
    target.mTvLeft = null;
    target.mTvLeftTag = null;
    target.mTvRight = null;
    target.mTvRightTag = null;
    target.mRecyclerView = null;
  }
}
