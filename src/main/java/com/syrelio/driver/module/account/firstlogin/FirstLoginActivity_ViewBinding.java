/*
 * Binds FirstLoginActivity's view fields and its relogin click to views found under a root view,
 * and undoes this in unbind. The constructor assigns every annotated field and attaches a
 * debouncing listener to the relogin view that calls onClick. unbind nulls those fields and
 * detaches the listener, and can run only once per binding.
 */
package com.syrelio.driver.module.account.firstlogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.CircleImageView;

public class FirstLoginActivity_ViewBinding implements Unbinder {
  private FirstLoginActivity target;

  private View reloginView;

  @UiThread
  public FirstLoginActivity_ViewBinding(FirstLoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLoginActivity_ViewBinding(final FirstLoginActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is missing or the view has a different
    // type, and names the field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCarNumber = Utils.findRequiredViewAsType(source, R.id.tv_car_number, "field 'mTvCarNumber'", TextView.class);
    target.mTvCatTag = Utils.findRequiredViewAsType(source, R.id.tv_cat_tag, "field 'mTvCatTag'", TextView.class);
    target.mTvCarInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_info, "field 'mTvCarInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_relogin, "field 'mTvRelogin' and method 'onClick'");
    target.mTvRelogin = Utils.castView(view, R.id.tv_relogin, "field 'mTvRelogin'", TextView.class);
    // Kept so that unbind can remove the click listener after the target's fields are cleared.
    reloginView = view;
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
    FirstLoginActivity target = this.target;
    // A second unbind call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCarNumber = null;
    target.mTvCatTag = null;
    target.mTvCarInfo = null;
    target.mTvRelogin = null;

    reloginView.setOnClickListener(null);
    reloginView = null;
  }
}
