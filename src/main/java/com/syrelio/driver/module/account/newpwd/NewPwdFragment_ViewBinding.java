/*
 * Connects NewPwdFragment's annotated fields to views in the inflated layout and routes taps on
 * the password switch and the submit button to the fragment's onClick; unbind() reverses all of
 * it. Every lookup is required, so a layout missing any of the six IDs fails in the constructor.
 * The two clickable views are kept so their listeners can be cleared on unbind.
 */
package com.syrelio.driver.module.account.newpwd;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;

public class NewPwdFragment_ViewBinding implements Unbinder {
    private NewPwdFragment target;

    private View viewIvSwitch;
    private View viewBtnSubmit;

    @UiThread
    public NewPwdFragment_ViewBinding(final NewPwdFragment target, View source) {
        this.target = target;

        View view;
        // The description string names the field in the error thrown when the ID is absent or has
        // the wrong type.
        target.mImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mEtNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'mEtNewPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_switch, "field 'mIvSwitch' and method 'onClick'");
        target.mIvSwitch = Utils.castView(view, R.id.iv_switch, "field 'mIvSwitch'", ImageView.class);
        viewIvSwitch = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap on submit triggers one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onClick'");
        target.mBtnSubmit = Utils.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", AppCompatButton.class);
        viewBtnSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", KeyboardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewPwdFragment target = this.target;
        // A second unbind() throws, so callers must unbind exactly once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mImgHeadLeft = null;
        target.mTvTitle = null;
        target.mEtNewPwd = null;
        target.mIvSwitch = null;
        target.mBtnSubmit = null;
        target.mKeyboardView = null;

        // Clearing the listeners drops the anonymous listeners' reference to the fragment.
        viewIvSwitch.setOnClickListener(null);
        viewIvSwitch = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
    }
}
