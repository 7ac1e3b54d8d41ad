/*
 * Binds LoginFragment's view fields to views in its layout, routes clicks on eight views to the
 * fragment's single onClick, and undoes all of it in unbind. The constructor looks up each view by
 * ID in the given root and casts it to the field's type. For each clickable view it also keeps the
 * view in a private field so unbind can remove the listener later. unbind may run only once per
 * binding; a second call throws.
 */
package com.syrelio.driver.module.login;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which is how a second unbind is detected.
   */
  private LoginFragment target;

  /**
   * Clicked views are held here rather than read back from the target, because unbind nulls the
   * target's fields before removing listeners.
   */
  private View viewImgPhoneClear;

  private View viewImgPwdClear;

  private View viewIvSwitch;

  private View viewBtnLogin;

  private View viewTvRegister;

  private View viewLlAgree;

  private View viewImgHeadLeft;

  private View viewTvLoginForget;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the ID is missing from the
    // layout or the view has another type.
    target.mEtLoginPhone = Utils.findRequiredViewAsType(source, R.id.et_login_phone, "field 'mEtLoginPhone'", EditText.class);
    // One lookup serves both the field and the click listener, as the description string names
    // both.
    view = Utils.findRequiredView(source, R.id.img_phone_clear, "field 'mImgPhoneClear' and method 'onClick'");
    target.mImgPhoneClear = Utils.castView(view, R.id.img_phone_clear, "field 'mImgPhoneClear'", ImageView.class);
    viewImgPhoneClear = view;
    // DebouncingOnClickListener filters rapid repeated clicks, then forwards to the fragment's
    // onClick, which switches on the view ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mEtLoginPwd = Utils.findRequiredViewAsType(source, R.id.et_login_pwd, "field 'mEtLoginPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_pwd_clear, "field 'mImgPwdClear' and method 'onClick'");
    target.mImgPwdClear = Utils.castView(view, R.id.img_pwd_clear, "field 'mImgPwdClear'", ImageView.class);
    viewImgPwdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
    target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
    viewIvSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", AppCompatButton.class);
    viewBtnLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_agree, "field 'mLlAgree' and method 'onClick'");
    target.mLlAgree = Utils.castView(view, R.id.ll_agree, "field 'mLlAgree'", LinearLayout.class);
    viewLlAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The keyboard view is bound as a field but gets no listener.
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
    view = Utils.findRequiredView(source, R.id.img_head_left, "field 'mImgHeadLeft' and method 'onClick'");
    target.mImgHeadLeft = Utils.castView(view, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
    viewImgHeadLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login_forget has no field in the fragment, so only its click is bound.
    view = Utils.findRequiredView(source, R.id.tv_login_forget, "method 'onClick'");
    viewTvLoginForget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding on to views after its view is gone.
    target.mEtLoginPhone = null;
    target.mImgPhoneClear = null;
    target.mEtLoginPwd = null;
    target.mImgPwdClear = null;
    target.mIvSwitch = null;
    target.mBtnLogin = null;
    target.mTvRegister = null;
    target.mLlAgree = null;
    target.mKeyboardView = null;
    target.mImgHeadLeft = null;

    // Listeners are removed through the stored views, since the target's fields are already null.
    viewImgPhoneClear.setOnClickListener(null);
    viewImgPhoneClear = null;
    viewImgPwdClear.setOnClickListener(null);
    viewImgPwdClear = null;
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewLlAgree.setOnClickListener(null);
    viewLlAgree = null;
    viewImgHeadLeft.setOnClickListener(null);
    viewImgHeadLeft = null;
    viewTvLoginForget.setOnClickListener(null);
    viewTvLoginForget = null;
  }
}
