/*
 * Provides the password-change form: three password fields with clear icons, a confirm button and
 * a header whose back button closes the screen. onAttach injects the presenter before any view
 * exists. onCreateView binds the views, registers a broadcast receiver and attaches one shared
 * watcher that keeps the icons and the button in step with the text. A confirm click validates the
 * input and asks the presenter for a reset, which reports back through showError,
 * showReloginDialog or navigateToLogin. Each planned exit clears
 * PwdModifyActivity.hijackCheckEnabled first, so no warning appears.
 */
package com.syrelio.driver.module.account.modify;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.RegUtils;
import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.account.modify.dagger.DaggerPwdModifyComponent;
import com.syrelio.driver.module.account.modify.dagger.PwdModifyModule;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.util.InnerRecevier;
import com.syrelio.driver.util.SpaceFilter;

import javax.inject.Inject;

public class PwdModifyFragment extends BaseFragment implements PwdModifyContract.View {

    @BindView(R.id.et_old_pw)
    EditText mEtOldPw;
    @BindView(R.id.img_old_clear)
    ImageView mImgOldClear;
    @BindView(R.id.et_new_pw)
    EditText mEtNewPw;
    @BindView(R.id.img_new_clear)
    ImageView mImgNewClear;
    @BindView(R.id.et_confirm_pw)
    EditText mEtConfirmPw;
    @BindView(R.id.img_confirm_clear)
    ImageView mImgConfirmClear;
    @BindView(R.id.btn_confirm_change)
    Button mBtnConfirmChange;
    @BindView(R.id.head_view)
    HeadView mHeadView;

    @Inject
    PwdModifyPresenter presenter;

    private InnerRecevier receiver = new InnerRecevier();

    public static PwdModifyFragment newInstance() {
        Bundle args = new Bundle();
        PwdModifyFragment fragment = new PwdModifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container,
                                          Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_pwd_modify, container, false);
        ButterKnife.bind(this, rootView);
        // Listens for the system broadcast sent when system dialogs are asked to close, such as on
        // the home key.
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getActivity().registerReceiver(receiver, intentFilter);
        // One watcher serves all three fields because it rereads every field on each change.
        mEtOldPw.addTextChangedListener(textWatcher);
        mEtNewPw.addTextChangedListener(textWatcher);
        mEtConfirmPw.addTextChangedListener(textWatcher);
        // Only the new-password field is filtered: input passes SpaceFilter first and is capped at
        // 16 characters.
        mEtNewPw.setFilters(new InputFilter[]{
                new SpaceFilter(getContext()),
                new InputFilter.LengthFilter(16)
        });
        SpannableString ss = new SpannableString(getString(R.string.hint4));
        // The hint is drawn at 16 dip, whatever the field's own text size.
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(16, true);
        ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEtNewPw.setHint(ss);
        // Clears the flag before finishing, so the onPause that follows shows no warning.
        mHeadView.getLeftView().setOnClickListener(view -> {
            PwdModifyActivity.hijackCheckEnabled = false;
            getActivity().finish();
        });
        return rootView;
    }

    /**
     * Any edit in any field recomputes the whole state, so the order of edits never matters.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mEtOldPw.getText().toString().length() > 0) {
                mImgOldClear.setVisibility(android.view.View.VISIBLE);
            } else {
                mImgOldClear.setVisibility(android.view.View.GONE);
            }
            if (mEtNewPw.getText().toString().length() > 0) {
                mImgNewClear.setVisibility(android.view.View.VISIBLE);
            } else {
                mImgNewClear.setVisibility(android.view.View.GONE);
            }
            if (mEtConfirmPw.getText().toString().length() > 0) {
                mImgConfirmClear.setVisibility(android.view.View.VISIBLE);
            } else {
                mImgConfirmClear.setVisibility(android.view.View.GONE);
            }
            // Checks raw text, not trimmed text. For example, old "  ", new "abc" and confirm
            // "abc" enable the button, but the click then toasts please_input_old_pw.
            if (TextUtils.isEmpty(mEtOldPw.getText().toString()) ||
                    TextUtils.isEmpty(mEtNewPw.getText().toString()) ||
                    TextUtils.isEmpty(mEtConfirmPw.getText().toString())) {
                mBtnConfirmChange.setEnabled(false);
                mBtnConfirmChange.setBackgroundResource(R.drawable.dra_dark_btn_cant_press);
            } else {
                mBtnConfirmChange.setEnabled(true);
                mBtnConfirmChange.setBackgroundResource(R.drawable.sel_dark_btn);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Handles the confirm button and the three clear icons; the view binding routes their clicks
     * here.
     */
    @OnClick({R.id.btn_confirm_change, R.id.img_old_clear,
            R.id.img_new_clear,
            R.id.img_confirm_clear})
    public void onClick(android.view.View view) {
        EditText editText;
        switch (view.getId()) {
            case R.id.btn_confirm_change:
                // The checks run in order and stop at the first failure with a toast: old password
                // present, new password present, new password accepted by RegUtils.isPassword,
                // then confirmation equal to the new one. All compare trimmed text, so "abc " in
                // confirm matches "abc".
                String oldPw = mEtOldPw.getText().toString().trim();
                if (TextUtils.isEmpty(oldPw)) {
                    toast(getResources().getString(R.string.please_input_old_pw));
                    return;
                }
                String newPw = mEtNewPw.getText().toString().trim();
                if (TextUtils.isEmpty(newPw)) {
                    toast(getResources().getString(R.string.please_input_new_pw));
                    return;
                } else if (!RegUtils.isPassword(newPw)) {
                    toast(getResources().getString(R.string.hint4));
                    return;
                }
                String comformPw = mEtConfirmPw.getText().toString().trim();
                if (!comformPw.equals(newPw)) {
                    toast(getResources().getString(R.string.new_cofirm_different));
                    return;
                }
                // New password first, matching the presenter's parameter order.
                presenter.resetPassword(newPw, oldPw);
                break;
            case R.id.img_old_clear:
                editText = mEtOldPw;
                // Emptying the field fires the watcher, which hides this icon and disables the
                // confirm button.
                editText.setText("");
                break;
            case R.id.img_new_clear:
                editText = mEtNewPw;
                editText.setText("");
                break;
            case R.id.img_confirm_clear:
                editText = mEtConfirmPw;
                editText.setText("");
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs here, so the presenter exists before any click or callback; the fragment
        // itself is supplied as the view.
        DaggerPwdModifyComponent
                .builder()
                .appComponent(getAppComponent())
                .module(new PwdModifyModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    private void buildReloginDialog() {
        CustomizeDialog customizeDialog = new CustomizeDialog(getContext());
        // The cancel button gets an empty label and no listener. Confirm calls the presenter's
        // logout, whose success leads to navigateToLogin.
        customizeDialog.create().setCancelButton("", null)
                .setContent(getString(R.string.relogin))
                .setConfirmButton("确定", dialog -> {
                    presenter.logout();
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void showError(int code, String msg) {
        // Only the message is shown; the code is ignored.
        toast(msg);
    }

    @Override
    public void navigateToLogin() {
        // Cleared first because finishing pauses the activity, which would otherwise show the
        // hijacking toast.
        PwdModifyActivity.hijackCheckEnabled = false;
        LoginActivity.start(getContext());
        getActivity().finish();
    }

    @Override
    public void showReloginDialog() {
        // Called by the presenter after a successful password reset.
        buildReloginDialog();
    }
}
