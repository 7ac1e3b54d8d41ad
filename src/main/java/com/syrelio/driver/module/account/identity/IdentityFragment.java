/*
 * Collects a phone number and an ID card number, keeps the Next button's enabled state in step
 * with the input, and passes valid input to IdentifyPresenter. The presenter calls back
 * openCodePage, which starts CodeActivity. The presenter is injected in onAttach, before the views
 * exist, with this fragment as its view. The phone number and first-login flag come from the
 * arguments; on first login the phone field is locked and the title and notice change. An EventBus
 * subscription, registered in onCreateView and removed in onDestroy, finishes the host activity on
 * a user event of type 3.
 */
package com.syrelio.driver.module.account.identity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.utils.AppManager;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.event.UserEvent;
import com.syrelio.driver.module.account.code.CodeActivity;
import com.syrelio.driver.module.account.identity.dagger.DaggerIdentifyComponent;
import com.syrelio.driver.module.account.identity.dagger.IdentifyModule;
import com.syrelio.driver.util.ExChangFilter;
import com.syrelio.driver.util.FilterUtils;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class IdentityFragment extends BaseFragment implements IdentifyContract.View {


    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.img_phone_clear)
    ImageView mImgPhoneClear;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_notice)
    TextView mTvNotice;
    @BindView(R.id.et_id)
    EditText mEtId;
    @BindView(R.id.img_id_clear)
    ImageView mImgIdClear;
    @BindView(R.id.tv_next)
    TextView mTvNext;
    @BindView(R.id.img_head_left)
    ImageView mImgHeadLeft;

    String phone;
    boolean firstLogin;
    @Inject
    IdentifyPresenter presenter;

    /**
     * The arguments use the same PHONE and ISFIRSTLOGIN keys read back in onCreateView, so they
     * survive fragment recreation.
     */
    public static IdentityFragment newInstance(String phone,boolean firstLogin){
        Bundle bundle = new Bundle();
        bundle.putString("PHONE",phone);
        bundle.putBoolean("ISFIRSTLOGIN",firstLogin);
        IdentityFragment fragment = new IdentityFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A new component is built on each attach, so the presenter receives this fragment
        // instance as its view.
        DaggerIdentifyComponent.builder().appComponent(getAppComponent())
                .module(new IdentifyModule(this))
                .build()
                .inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_identity,container,false);
        ButterKnife.bind(this,rootView);
        phone = getArguments().getString("PHONE");
        firstLogin = getArguments().getBoolean("ISFIRSTLOGIN",false);
        mEtPhone.setText(phone);
        // Moves the cursor to the end of the prefilled number.
        Selection.setSelection(mEtPhone.getEditableText(),mEtPhone.getEditableText().length());
        // An 11-character prefilled phone number moves focus straight to the ID field.
        if(phone.trim().length() == 11){
            mEtId.requestFocus();
        }

        if(firstLogin){
            mTvTitle.setText(R.string.first_login);
            mTvNotice.setText(R.string.first_login_change_pwd_notice);
            mEtPhone.setEnabled(false);
        }else{
            mTvTitle.setText(R.string.forget_pwd_title);
            mTvNotice.setText(R.string.forget_pwd_change_notice);
        }


        // Caps ID input at 18 characters, the longest length the presenter accepts.
        mEtId.setFilters(new InputFilter[]{new ExChangFilter(),new InputFilter.LengthFilter(18)});
        bindListeners();
        EventBus.getDefault().register(this);
        return rootView;
    }

    private void bindListeners() {
        //手机号码
        mEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon is visible only while the field has text.
                if(s.length() > 0){
                    mImgPhoneClear.setVisibility(View.VISIBLE);
                }else{
                    mImgPhoneClear.setVisibility(View.GONE);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                // At 11 characters, focus jumps to the ID field and Next is enabled only if the ID
                // field already has text; any other phone length disables Next.
                if(s.length() == 11) {
                    mEtId.requestFocus();
                    if(mEtId.getEditableText().length() <= 0) return;
                    mTvNext.setEnabled(true);
                }else{
                    mTvNext.setEnabled(false);
                }
            }
        });
        //身份证号
        mEtId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0){
                    mImgIdClear.setVisibility(View.VISIBLE);
                }else{
                    mImgIdClear.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables Next only when the trimmed ID is non-blank and the trimmed phone has 11
                // characters; for example, ID "1" with an 11-digit phone enables it.
                if(mEtId.getEditableText().toString().trim().length() > 0 && mEtPhone.getEditableText().toString().trim().length() == 11){
                    mTvNext.setEnabled(true);
                }else{
                    mTvNext.setEnabled(false);
                }
            }
        });
        // The header back icon hides the keyboard before finishing the host activity.
        mImgHeadLeft.setOnClickListener(v -> {
            AppManager.hideKeyboard(getActivity());
            getActivity().finish();
        });
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @OnClick({R.id.img_phone_clear, R.id.img_id_clear, R.id.tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_phone_clear:
                mEtPhone.setText("");
                break;
            case R.id.img_id_clear:
                mEtId.setText("");
                break;
            case R.id.tv_next:
                // Both values are trimmed before any check, so surrounding spaces never reach
                // FilterUtils or the presenter.
                String phone = mEtPhone.getEditableText().toString().trim();

                String idCard = mEtId.getEditableText().toString().trim();

                // An ID rejected here only shows a toast; accepted IDs still go through the
                // presenter's own emptiness, phone and length checks.
                if (!FilterUtils.isValidIdCard(idCard)){
                    toast("请输入正确的身份证号");
                    return;
                }
                presenter.identify(phone,idCard);
                break;
        }
    }

    /**
     * Runs on the main thread; only event type 3 is handled, which finishes the host activity, and
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(UserEvent event){
        switch (event.type){
            case 3:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView, so the fragment stops receiving events
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void openCodePage(String phone,String idCard) {
        // Passes the firstLogin flag read from the arguments, together with the submitted phone
        // and ID.
        CodeActivity.start(getContext(),phone,firstLogin,idCard);
    }
}
