/*
 * Shows the driver's settings page and routes its taps: three rows open other screens, the "about
 * us" row opens a web page built from a configured path, and the logout button asks for
 * confirmation first. The presenter is injected in onAttach and the views are bound in
 * onCreateView, so both exist before the first click. After a confirmed logout the presenter sends
 * the request and, on success, calls back navigateToLogin, which stops the socket service, opens
 * login and closes the host activity. The presenter is told in onDestroy when the fragment goes
 * away.
 */
package com.syrelio.driver.module.main.mine.setting;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.HeadView;
import com.cynemex.view.dialog.CustomizeDialog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.config.H5Type;
import com.syrelio.driver.module.account.modify.PwdModifyActivity;
import com.syrelio.driver.module.login.LoginActivity;
import com.syrelio.driver.module.main.mine.setting.dagger.DaggerSettingComponent;
import com.syrelio.driver.module.main.mine.setting.dagger.SettingModule;
import com.syrelio.driver.module.main.mine.setting.volume.VolumeActivity;
import com.syrelio.driver.module.order.setting.OrderSettingActivity;
import com.syrelio.driver.module.web.H5Activity;
import com.syrelio.driver.socket.SocketService;

import javax.inject.Inject;

/**
 * 设置: entries to the broadcast volume, the order-listening settings, the password change and the
 * "about us" page, plus logout.
 */
public class SettingFragment extends BaseFragment implements SettingContract.View {

    /**
     * Every bound view is required: binding throws, naming the field, if its id is missing from
     * fragment_setting.
     */
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.rl_volume)
    RelativeLayout mRlVolume;//播报音量
    @BindView(R.id.rl_order_setting)
    RelativeLayout mRlOrderSetting;//听单设置
    @BindView(R.id.rl_modify_pwd)
    RelativeLayout mRlModifyPwd;//修改密码
    @BindView(R.id.rl_about)
    RelativeLayout mRlAbout;//关于我们
    @BindView(R.id.btn_logout)
    Button mBtnLogout;//退出登录

    /**
     * Built with the SettingModule that wraps this fragment, so the presenter holds this fragment
     * as its view.
     */
    @Inject
    SettingPresenter presenter;

    /**
     * An empty Bundle is set, so getArguments() returns a Bundle rather than null for this
     * fragment.
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection runs in onAttach so the presenter exists before any click can reach it.
        DaggerSettingComponent.builder()
                .appComponent(getAppComponent())
                .settingModule(new SettingModule(this))
                .build()
                .inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching to the container, which the fragment manager handles; the
        // result is kept in the inherited rootView.
        rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        // Binding must come after inflation because it looks the ids up inside rootView; mHeadView
        // is usable only from here on.
        ButterKnife.bind(this, rootView);
        mHeadView.setTitle("设置");
        return rootView;
    }

    @OnClick({R.id.rl_volume, R.id.rl_order_setting, R.id.rl_modify_pwd, R.id.rl_about, R.id.btn_logout})
    public void onClick(View view) {
        // Only the five ids in the @OnClick list reach this method, so there is no default branch.
        switch (view.getId()) {
            case R.id.rl_volume:
                VolumeActivity.start(getContext());
                break;
            case R.id.rl_order_setting:
                OrderSettingActivity.start(getContext());
                break;
            case R.id.rl_modify_pwd:
                PwdModifyActivity.start(getContext());
                break;
            case R.id.rl_about:
                // Like the wallet's rule page, the configured value is a path on the host.
                String about = presenter.getAbout();
                // A null or empty value shows a toast and opens nothing; return leaves the switch
                // and the method at once.
                if (TextUtils.isEmpty(about)) {
                    toast("未获取到关于我们");
                    return;
                }
                // The value is appended to AppConfig.HOST exactly as stored, with no separator
                // added, so any slash between them must already be in one of the two strings.
                H5Activity.start(getContext(), H5Type.ABOUT_US, AppConfig.HOST + about);
                break;
            case R.id.btn_logout:
                // No request is sent here; logout happens only from the confirm button, and cancel
                // just closes the dialog.
                new CustomizeDialog(getContext())
                        .create()
                        .setTitle("")
                        .setContent("确定退出登录吗？")
                        .setConfirmButton("确定", dialog -> {
                            // The dialog is dismissed before the presenter starts, so it is gone
                            // before the progress indicator appears.
                            dialog.dismiss();
                            presenter.logout();
                        })
                        .setCancelButton("取消", CustomizeDialog::dismiss)
                        .show();
                break;
        }
    }

    /**
     * The session is over, so the push connection is closed too; login then becomes the only
     * screen of the task.
     */
    @Override
    public void navigateToLogin() {
        SocketService.stopService(getContext());
        LoginActivity.start(getContext());
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tied to onDestroy rather than onDestroyView, so the presenter is told when the fragment
        // object ends, not when its view is torn down.
        presenter.onDestroy();
    }
}
