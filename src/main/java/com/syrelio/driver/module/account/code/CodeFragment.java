/*
 * Runs the verification code screen. On attach it injects a CodePresenter built around itself.
 * onCreateView binds the views, reads the phone, first-login flag and id card from its arguments,
 * wires the code input and the back arrow, registers on the EventBus and asks the presenter to
 * send a code at once. The presenter calls back into showNotice, showCountdown, clearCode and
 * navigateToNewPwd, and onDestroy unregisters from the EventBus and stops the countdown.
 */
package com.syrelio.driver.module.account.code;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.account.code.dagger.CodeModule;
import com.syrelio.driver.module.account.code.dagger.DaggerCodeComponent;
import com.syrelio.driver.module.account.newpwd.NewPwdActivity;
import com.syrelio.driver.widget.code.CodeInput;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CodeFragment extends BaseFragment implements CodeContract.View {
    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.code_input)
    CodeInput mCodeInput;
    @BindView(R.id.tv_resend)
    TextView mTvResend;

    /**
     * Filled from the arguments in onCreateView and null or false until then. They are passed on
     * unchanged to NewPwdActivity.
     */
    String phone, idCard;
    boolean isFirstLogin;

    public static CodeFragment newInstance(String phone, boolean isFirstLogin, String idCard) {
        Bundle bundle = new Bundle();
        bundle.putString("PHONE", phone);
        bundle.putBoolean("ISFIRSTLOGIN", isFirstLogin);
        bundle.putString("IDCARD", idCard);
        CodeFragment fragment = new CodeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Inject
    CodePresenter presenter;

    @Override
    public void showCountdown(int countdown) {
        // For example, a countdown of 42 shows the code_time text with 42 and disables resend,
        // while 0 or less restores the resend text and enables the button.
        if (countdown > 0) {
            mTvResend.setText(getString(R.string.code_time, String.valueOf(countdown)));
            mTvResend.setEnabled(false);
        } else {
            mTvResend.setText(R.string.code_resend);
            mTvResend.setEnabled(true);
        }
    }

    @Override
    public void navigateToNewPwd(String code) {
        // The code passed here is the raw value the presenter verified, not its encoded form.
        NewPwdActivity.start(getContext(), phone, isFirstLogin, idCard, code);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void clearCode() {
        mCodeInput.clear();
    }

    @Override
    public void showNotice() {
        mTvNotice.setText(getString(R.string.code_notice, phone));
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        DaggerCodeComponent.builder()
                .appComponent(getAppComponent())
                .codeModule(new CodeModule(this))
                .build()
                .inject(this);
    }

    /**
     * Reached through the debounced listener in CodeFragment_ViewBinding. The presenter restarts
     * the countdown only after this request succeeds.
     */
    @OnClick(R.id.tv_resend)
    public void onClick() {
        presenter.sendCode(phone);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before the field uses below, because mTvTitle and mCodeInput are set
        // by ButterKnife.bind.
        rootView = inflater.inflate(R.layout.fragment_code, container, false);
        ButterKnife.bind(this, rootView);
        // The phone is read here, before the input listener and sendCode below use it.
        phone = getArguments().getString("PHONE");
        isFirstLogin = getArguments().getBoolean("ISFIRSTLOGIN", false);
        idCard = getArguments().getString("IDCARD");
        mTvTitle.setText(isFirstLogin ? R.string.first_login : R.string.forget_pwd_title);
        // Called by CodeInput through this listener; it sends the current code text together with
        // the phone for verification.
        mCodeInput.setCodeInputListener(() -> {
            presenter.verifyCode(phone, mCodeInput.getCode());
        });
        mImgHeadLeft.setOnClickListener(v -> {
            getActivity().finish();
        });
        // This registration pairs with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        // The first code is requested as soon as the view exists, so the countdown starts without
        // a tap on resend.
        presenter.sendCode(phone);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops event delivery to this fragment once it is destroyed.
        EventBus.getDefault().unregister(this);
        // Cancelling removes the pending tick, so the presenter's runnable no longer calls
        // showCountdown after the fragment is gone.
        presenter.cancelCountdown();
        presenter.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so finishing the activity happens on
     * the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event) {
        // Only type 3 is handled, by finishing the host activity; every other type is ignored.
        switch (event.type) {
            case 3:
                getActivity().finish();
                break;
        }
    }
}
