/*
 * Login screen: holds the phone and password fields and keeps the login button enabled only while
 * the phone has exactly 11 characters and the password at least 6. Login, the register entry and
 * banned-account handling are handed to the injected LoginPresenter. The presenter is injected in
 * onAttach, started in onCreateView after the views are bound, and stopped in onDestroyView.
 * Before opening any other screen, the fragment clears LoginActivity.antiHijackingEnabled so the
 * activity's pause shows no warning.
 */
package com.syrelio.driver.module.login;

import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.PhoneUtils;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.data.entity.SwitchEntity;
import com.syrelio.driver.module.account.identity.IdentityActivity;
import com.syrelio.driver.module.login.dagger.DaggerLoginComponent;
import com.syrelio.driver.module.login.dagger.LoginModule;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.module.web.RegisterActivity;
import com.syrelio.driver.util.SpaceFilter;

import javax.inject.Inject;

/**
 * 登陆页面
 */
public class LoginFragment extends BaseFragment implements LoginContract.View{
    @BindView(R.id.et_login_phone)
    EditText mEtLoginPhone;
    @BindView(R.id.img_phone_clear)
    ImageView mImgPhoneClear;
    @BindView(R.id.et_login_pwd)
    EditText mEtLoginPwd;
    @BindView(R.id.iv_switch)
    ImageView mIvSwitch;
    @BindView(R.id.img_pwd_clear)
    ImageView mImgPwdClear;
    @BindView(R.id.btn_login)
    AppCompatButton mBtnLogin;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.ll_agree)
    LinearLayout mLlAgree;
    @BindView(R.id.keyboard_view)
    KeyboardView mKeyboardView;
    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;

    @Inject
    LoginPresenter presenter;
    /**
     * Tells the first onResume, which follows view creation, apart from later returns to this
     * screen.
     */
    private boolean firstResume = true;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    @Override
    public void showRegisterEntry(SwitchEntity entity) {
            // Only the value "1" shows and enables the register link; any other value, null
            // included, hides and disables it.
            mTvRegister.setVisibility("1".equals(entity.DRIVER_REGISTER) ? View.VISIBLE : View.GONE);
            mTvRegister.setEnabled("1".equals(entity.DRIVER_REGISTER));

    }

    @Override
    public void showIdentity(String phone) {
        // Cleared before leaving so LoginActivity.onPause skips its warning.
        LoginActivity.antiHijackingEnabled = false;
        IdentityActivity.start(getContext(), phone, true);
    }

    @Override
    public void setPasswordVisible(boolean visible) {
        mEtLoginPwd.setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        // Puts the cursor after the last character, so with "abc123" it sits at index 6 and typing
        // continues at the end.
        Selection.setSelection(mEtLoginPwd.getEditableText(), mEtLoginPwd.getEditableText().length());

    }

    @Override
    public void showAccountBanned(String message) {
        // An empty or null message falls back to a fixed text.
        if (TextUtils.isEmpty(message)) {
            message = "您的账号已被封";
        }
        new CustomizeDialog(getContext()).create()
                .setTitle("账号被封")
                .setContent(message)
                .setConfirmButton("我知道了", CustomizeDialog::dismiss)
                .setCancelButton("联系客服", dialog -> {
                    // The cancel button closes the dialog and then dials the contact_phone number.
                    dialog.dismiss();
                    PhoneUtils.dial(getContext(), R.string.contact_phone);
                }).show();
    }

    @Override
    public void clearPassword() {
        // The presenter calls this when a type 1 UIEvent arrives.
        mEtLoginPwd.getEditableText().clear();
    }

    @Override
    public void navigateToMain() {
        LoginActivity.antiHijackingEnabled = false;
        startActivity(new Intent(getContext(), MainActivity.class));
        // Finishes the host activity so that going back from the main screen does not return to
        // login.
        getActivity().finish();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
         // Injection must happen here, before onCreateView calls presenter.start().
         DaggerLoginComponent.builder()
                .appComponent(getAppComponent())
                .loginModule(new LoginModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, rootView);
        // Registers the presenter for events and requests the config that decides whether the
        // register link shows; onDestroyView undoes the registration.
        presenter.start();
        // Prefills the saved account with its clear icon and the cursor at the end; the watchers
        // are attached only after this, so they do not run for the prefilled text.
        if (!TextUtils.isEmpty(presenter.getAccount())) {
            mEtLoginPhone.setText(presenter.getAccount());
            mImgPhoneClear.setVisibility(View.VISIBLE);
            Selection.setSelection(mEtLoginPhone.getEditableText(), mEtLoginPhone.getEditableText().length());
        }
        mEtLoginPhone.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mImgPhoneClear.setVisibility(View.VISIBLE);
                } else {
                    mImgPhoneClear.setVisibility(View.GONE);
                }
            }
            public void afterTextChanged(Editable s) {
                // Example: typing the 11th digit moves focus to the password field; the button is
                // then enabled only if the password already has 6 or more characters, and is left
                // as it was otherwise. Any other phone length disables it.
                if (s.length() == 11) {
                    mEtLoginPwd.requestFocus();
                    if (mEtLoginPwd.getEditableText().length() < 6) {
                        return;
                    }
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        mEtLoginPwd.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mImgPwdClear.setVisibility(View.VISIBLE);
                } else {
                    mImgPwdClear.setVisibility(View.GONE);
                }
            }
            public void afterTextChanged(Editable s) {
                // Mirror of the phone rule: 6 or more characters enable the button only when the
                // phone has exactly 11, and fewer than 6 disable it.
                if (s.length() >= 6) {
                    if (mEtLoginPhone.getEditableText().length() != 11) {
                        return;
                    }
                    mBtnLogin.setEnabled(true);
                } else {
                    mBtnLogin.setEnabled(false);
                }
            }
        });
        // The field holds at most 16 characters after SpaceFilter runs, while the button needs at
        // least 6.
        mEtLoginPwd.setFilters(new InputFilter[]{new SpaceFilter(getActivity()), new InputFilter.LengthFilter(16)});
        mImgHeadLeft.setImageResource(R.drawable.sel_head_view_left_login);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with presenter.start() in onCreateView, so each new view registers exactly once.
        presenter.stop();
    }

    @OnClick({R.id.img_head_left, R.id.img_phone_clear, R.id.img_pwd_clear, R.id.iv_switch, R.id.btn_login, R.id.tv_register, R.id.ll_agree, R.id.tv_login_forget})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_head_left: {
                LoginActivity.antiHijackingEnabled = false;
                getActivity().finish();
                break;
            }
            case R.id.img_phone_clear: {
                mEtLoginPhone.setText("");
                break;
            }
            case R.id.img_pwd_clear: {
                mEtLoginPwd.setText("");
                break;
            }
            case R.id.iv_switch: {
                // The switch's selected state tracks visibility: selected means the password shows
                // as plain text.
                boolean visible = !mIvSwitch.isSelected();
                mIvSwitch.setSelected(visible);
                setPasswordVisible(visible);
                break;
            }
            case R.id.btn_login: {
                // Both fields are trimmed and agreement is passed as true; the presenter does the
                // remaining checks.
                presenter.login(mEtLoginPhone.getEditableText().toString().trim(), mEtLoginPwd.getEditableText().toString().trim(), true);
                break;
            }
            case R.id.tv_register: {
                // Builds the driver application page URL from REGISTER_HOST and APP_ID.
                String url = AppConfig.REGISTER_HOST + "/selectBusiness" + "?appid=" + AppConfig.APP_ID;
                LoginActivity.antiHijackingEnabled = false;
                RegisterActivity.start(getContext(), url, "司机申请");
                break;
            }
            case R.id.ll_agree: {
                String url = AppConfig.H5_HOST + "/h5/driver/userAgreement.page" + "?appid=" + AppConfig.APP_ID;
                LoginActivity.antiHijackingEnabled = false;
                H5Activity.start(getContext(), H5Type.USER_AGREEMENT, url);
                break;
            }
            case R.id.tv_login_forget: {
                LoginActivity.antiHijackingEnabled = false;
                // Passes the current phone, which may be empty, with false where showIdentity
                // passes true.
                IdentityActivity.start(getContext(), mEtLoginPhone.getEditableText().toString().trim(), false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes right after creation and is skipped; later ones put focus back on
        // the phone field.
        if (firstResume) {
            firstResume = false;
        } else {
            if (mEtLoginPhone.getText().toString().length() > 0) {
                mEtLoginPhone.requestFocus(mEtLoginPhone.getText().toString().length());
            } else {
                mEtLoginPhone.requestFocus();
            }
        }
    }
}
