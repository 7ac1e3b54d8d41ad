/*
 * Binds CodeFragment's view fields from a root view and routes resend clicks to the fragment's
 * onClick. The constructor looks up each id and casts the view, failing if a view is absent or has
 * the wrong type. unbind clears the same fields, detaches the listener, and can run only once.
 */
package com.syrelio.driver.module.account.code;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syrelio.driver.R;
import com.syrelio.driver.widget.code.CodeInput;

public class CodeFragment_ViewBinding implements Unbinder {
    private CodeFragment target;

    /**
     * Kept so that unbind can remove the click listener set on it.
     */
    private View resendView;

    @UiThread
    public CodeFragment_ViewBinding(final CodeFragment target, View source) {
        this.target = target;

        View view;
        target.mImgHeadLeft = Utils.findRequiredViewAsType(source, R.id.img_head_left, "field 'mImgHeadLeft'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
        target.mCodeInput = Utils.findRequiredViewAsType(source, R.id.code_input, "field 'mCodeInput'", CodeInput.class);
        // The resend view is looked up once and serves both the field and the click handler, which
        // is why it is cast in a separate step.
        view = Utils.findRequiredView(source, R.id.tv_resend, "field 'mTvResend' and method 'onClick'");
        target.mTvResend = Utils.castView(view, R.id.tv_resend, "field 'mTvResend'", TextView.class);
        resendView = view;
        // DebouncingOnClickListener filters repeated clicks that arrive in quick succession before
        // they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CodeFragment target = this.target;
        // target is nulled first, so a second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgHeadLeft = null;
        target.mTvTitle = null;
        target.mTvNotice = null;
        target.mCodeInput = null;
        target.mTvResend = null;

        // Removing the listener drops this listener's reference to the fragment.
        resendView.setOnClickListener(null);
        resendView = null;

    }
}
