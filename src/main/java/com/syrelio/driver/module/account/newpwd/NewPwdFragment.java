/*
 * Shows the new-password form. It reads the phone, code, ID card and first-login flag from its
 * arguments, gets its presenter injected in onAttach, and forwards the typed password to
 * presenter.submit when submit is tapped. Input passes through a SpaceFilter and a 16-character
 * limit, and the submit button is enabled only from 8 characters. On success it posts a UserEvent,
 * clears the activity's antiHijacking flag, opens the first-login or login screen and finishes the
 * activity. A system-dialog-close receiver is registered in onCreateView and unregistered in
 * onDestroy.
 */
package com.syrelio.driver.module.account.newpwd;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.RegUtils;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.account.firstlogin.FirstLoginActivity;
import com.syrelio.driver.module.account.newpwd.dagger.DaggerNewPwdComponent;
import com.syrelio.driver.module.account.newpwd.dagger.NewPwdModule;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.util.InnerRecevier;
import com.syrelio.driver.util.SpaceFilter;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class NewPwdFragment extends BaseFragment implements NewPwdContract.View {

    /**
     * Set in onAttach through DaggerNewPwdComponent; it is null before onAttach runs.
     */
    @Inject
    NewPwdPresenter presenter;

    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.et_new_pwd)
    EditText mEtNewPwd;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.btn_submit)
    AppCompatButton mBtnSubmit;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;

    /**
     * Copied from the arguments in onCreateView and passed unchanged to submit.
     */
    private String phone, code, idCard;
    private boolean firstLogin;

    /**
     * Registered on the activity in onCreateView and unregistered in onDestroy, so the two calls
     * must stay paired.
     */
    private InnerRecevier systemDialogReceiver = new InnerRecevier();

    /**
     * The keys match those read in onCreateView; keeping the values in arguments lets them survive
     * fragment recreation.
     */
    public static NewPwdFragment newInstance(String phone, boolean firstLogin, String idCard, String code) {
        Bundle bundle = new Bundle();
        bundle.putString("PHONE", phone);
        bundle.putBoolean("ISFIRSTLOGIN", firstLogin);
        bundle.putString("IDCARD", idCard);
        bundle.putString("CODE", code);
        NewPwdFragment fragment = new NewPwdFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    private void initViews() {

        // The back arrow appears only on the first-login path; otherwise it is both hidden and
        // disabled.
        if (firstLogin) {
            mImgHeadLeft.setVisibility(View.VISIBLE);
            mImgHeadLeft.setEnabled(true);
        } else {
            mImgHeadLeft.setVisibility(View.GONE);
            mImgHeadLeft.setEnabled(false);
        }

        mTvTitle.setText(firstLogin ? R.string.first_login : R.string.forget_pwd_title);

        // LengthFilter(16) stops input beyond 16 characters, matching the hint's upper bound; the
        // lower bound of 8 is enforced by the submit button and by the presenter.
        mEtNewPwd.setFilters(new InputFilter[]{new SpaceFilter(getContext()), new InputFilter.LengthFilter(16)});

        SpannableString spannableString = new SpannableString("8~16位大小写字母、数字及符号");
        // A size of 16 with dip set to true means 16dp, applied across the whole hint, which reads
        // "8 to 16 upper- and lower-case letters, digits and symbols".
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(16, true);
        spannableString.setSpan(absoluteSizeSpan, 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mEtNewPwd.setHint(spannableString);
    }

    private void bindListeners() {
        mEtNewPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only logs whether the current text passes RegUtils.isValidPassword; the result
                // does not change the UI.
                KLog.e(RegUtils.isValidPassword(mEtNewPwd.getText().toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Submit is enabled from 8 characters, so 7 characters keep it disabled; full
                // validation still happens in the presenter.
                mBtnSubmit.setEnabled(s.length() >= 8);
            }
        });

        mImgHeadLeft.setOnClickListener(view -> {
            getActivity().finish();
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs in onAttach, before onCreateView, so the presenter is set before any
        // click can reach onClick.
        DaggerNewPwdComponent.builder()
                .appComponent(getAppComponent())
                .module(new NewPwdModule(this))
                .build()
                .inject(this);

    }

    @OnClick({R.id.iv_switch, R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // The switch's selected state decides visibility: it is toggled first and then
                // applied to the field.
                mIvSwitch.setSelected(!mIvSwitch.isSelected());
                setPasswordVisible(mIvSwitch.isSelected());
                break;
            case R.id.btn_submit:
                // The password is trimmed first, so leading and trailing whitespace do not count
                // toward the presenter's 8-character minimum.
                presenter.submit(phone, code, idCard, mEtNewPwd.getEditableText().toString().trim());
                break;
        }
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_new_pwd, container, false);
        // Binding must come before initViews and bindListeners, because both use the bound views.
        ButterKnife.bind(this, rootView);

        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        getActivity().registerReceiver(systemDialogReceiver, filter);

        // The arguments must be read before initViews, which branches on firstLogin.
        phone = getArguments().getString("PHONE");
        firstLogin = getArguments().getBoolean("ISFIRSTLOGIN", false);
        idCard = getArguments().getString("IDCARD");
        code = getArguments().getString("CODE");

        initViews();
        bindListeners();
        return rootView;
    }

    @Override
    public void onResetFinished(boolean hasTempRecord) {
        // Posted before navigating, while this activity still exists, since it finishes right
        // after.
        EventBus.getDefault().post(new UserEvent(3));

        // A first login with a temporary driver record goes on to FirstLoginActivity, and every
        // other case goes to LoginActivity; both branches clear antiHijacking so the activity's
        // onPause shows no warning toast.
        if (firstLogin && hasTempRecord) {
            NewPwdActivity.antiHijacking = false;
            FirstLoginActivity.start(getContext());
        } else {
            NewPwdActivity.antiHijacking = false;
            LoginActivity.start(getContext());
        }
        getActivity().finish();
    }


    public void setPasswordVisible(boolean visible) {
        mEtNewPwd.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() :
                PasswordTransformationMethod.getInstance());

        // Places the cursor at the end of the text after the transformation method is swapped.
        Selection.setSelection(mEtNewPwd.getEditableText(), mEtNewPwd.getEditableText().length());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters from the activity because that is where onCreateView registered the
        // receiver.
        getActivity().unregisterReceiver(systemDialogReceiver);
    }
}
