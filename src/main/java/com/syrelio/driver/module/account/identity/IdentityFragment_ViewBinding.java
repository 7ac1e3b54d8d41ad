/*
 * Looks up the identity fragment's views by id, stores them in the fragment's fields, and sends
 * clicks on the two clear icons and the next label to the fragment's onClick; unbind undoes all of
 * it. The constructor needs a source view whose layout already contains these ids. unbind may run
 * only once, because a second call finds target null and throws. The three clickable views are
 * also kept in private fields so their listeners can be removed after the fragment fields are
 * cleared.
 */
package com.syrelio.driver.module.account.identity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class IdentityFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private IdentityFragment target;

  private View viewImgPhoneClear;

  private View viewImgIdClear;

  private View viewTvNext;

  @UiThread
  public IdentityFragment_ViewBinding(final IdentityFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, so a layout mismatch shows up at bind time.
    target.mImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // Clickable views are first found as a plain View and then cast, so the same reference can be
    // kept for detaching the listener later.
    view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'mImgPhoneClear' and method 'onClick'");
    target.mImgPhoneClear = Utils.castView(view, R.id.img_phone_clear, "field 'mImgPhoneClear'", ImageView.class);
    viewImgPhoneClear = view;
    // Clicks pass through ButterKnife's debouncing wrapper to the fragment's single onClick, which
    // has to tell the three views apart by the view it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEtId = Utils.findRequiredViewAsType(source, R.id.et_id, "field 'mEtId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_id_clear, "field 'mImgIdClear' and method 'onClick'");
    target.mImgIdClear = Utils.castView(view, R.id.img_id_clear, "field 'mImgIdClear'", ImageView.class);
    viewImgIdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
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
    // Copying target to a local and nulling the field first means a repeated unbind throws
    // IllegalStateException instead of clearing twice.
    IdentityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgHeadLeft = null;
    target.mTvTitle = null;
    target.mTvNotice = null;
    target.mEtPhone = null;
    target.mImgPhoneClear = null;
    target.mEtId = null;
    target.mImgIdClear = null;
    target.mTvNext = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the fragment.
    viewImgPhoneClear.setOnClickListener(null);
    viewImgPhoneClear = null;
    viewImgIdClear.setOnClickListener(null);
    viewImgIdClear = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
  }
}
