/*
 * Connects the fragment's annotated fields and its click handler to the inflated layout. The
 * constructor finds each required view by id and throws an exception naming the field when a view
 * is missing or has the wrong type. It wires the three clear icons and the confirm button to
 * onClick through debouncing listeners. unbind undoes all of this and may run only once per
 * binding.
 */
package com.syrelio.driver.module.account.modify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynemex.view.HeadView;
import com.syrelio.driver.R;

public class PwdModifyFragment_ViewBinding implements Unbinder {
  private PwdModifyFragment target;

  /**
   * Kept so unbind can detach the click listeners after the fragment's fields are nulled.
   */
  private android.view.View viewNewClear;

  private android.view.View viewOldClear;

  private android.view.View viewConfirmClear;

  private android.view.View viewConfirmChange;

  @UiThread
  public PwdModifyFragment_ViewBinding(final PwdModifyFragment target, android.view.View source) {
    this.target = target;

    // Reused for each clickable view. It is found untyped first so that one reference can be cast
    // into the field and also given a listener.
    android.view.View view;
    target.mEtOldPw = Utils.findRequiredViewAsType(source, R.id.et_old_pw, "field 'mEtOldPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_old_clear, "field 'mImgOldClear' and method 'onClick'");
    target.mImgOldClear = Utils.castView(view, R.id.img_old_clear, "field 'mImgOldClear'", ImageView.class);
    viewOldClear = view;
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.mEtNewPw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'mEtNewPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_new_clear, "field 'mImgNewClear' and method 'onClick'");
    target.mImgNewClear = Utils.castView(view, R.id.img_new_clear, "field 'mImgNewClear'", ImageView.class);
    viewNewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    target.mEtConfirmPw = Utils.findRequiredViewAsType(source, R.id.et_confirm_pw, "field 'mEtConfirmPw'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_confirm_clear, "field 'mImgConfirmClear' and method 'onClick'");
    target.mImgConfirmClear = Utils.castView(view, R.id.img_confirm_clear, "field 'mImgConfirmClear'", ImageView.class);
    viewConfirmClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm_change, "field 'mBtnConfirmChange' and method 'onClick'");
    target.mBtnConfirmChange = Utils.castView(view, R.id.btn_confirm_change, "field 'mBtnConfirmChange'", Button.class);
    viewConfirmChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View v) {
        target.onClick(v);
      }
    });
    // The header gets no listener here; the fragment sets its back button in onCreateView.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PwdModifyFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target first makes a second unbind throw instead of touching cleared fields.
    this.target = null;

    target.mEtOldPw = null;
    target.mImgOldClear = null;
    target.mEtNewPw = null;
    target.mImgNewClear = null;
    target.mEtConfirmPw = null;
    target.mImgConfirmClear = null;
    target.mBtnConfirmChange = null;
    target.mHeadView = null;

    // Removing the listeners drops their captured references to the fragment, so these views no
    // longer keep it alive.
    viewOldClear.setOnClickListener(null);
    viewOldClear = null;
    viewNewClear.setOnClickListener(null);
    viewNewClear = null;
    viewConfirmClear.setOnClickListener(null);
    viewConfirmClear = null;
    viewConfirmChange.setOnClickListener(null);
    viewConfirmChange = null;
  }
}
