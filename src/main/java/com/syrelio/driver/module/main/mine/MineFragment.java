/*
 * Shows the driver's profile page, with avatar, name, plate, car description, unread message badge
 * and share entry, and opens the related screens and web pages on tap. onAttach builds the
 * component that injects the presenter and fetches the SP store. The four show methods are the
 * MineContract view side that the presenter fills. onResume registers with EventBus and asks the
 * presenter to refresh and load, and onPause unregisters; setUserVisibleHint and two event types
 * trigger extra loads. Values saved by the show methods, shareOpen and mobile, are read later when
 * onClick builds the share and complaint URLs.
 */
package com.syrelio.driver.module.main.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.GlideUtils;
import com.cynemex.utils.SP;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.data.entity.GovernEntity;
import com.syrelio.driver.data.entity.InvitationEntity;
import com.syrelio.driver.event.MsgEvent;
import com.syrelio.driver.module.main.mine.dagger.DaggerMineComponent;
import com.syrelio.driver.module.main.mine.dagger.MineModule;
import com.syrelio.driver.module.main.mine.evaluation.EvaluationActivity;
import com.syrelio.driver.module.main.mine.help.HelpCenterActivity;
import com.syrelio.driver.module.main.mine.message.MessageActivity;
import com.syrelio.driver.module.main.mine.setting.SettingActivity;
import com.syrelio.driver.module.main.mine.statistical.AssessmentStatisticalActivity;
import com.syrelio.driver.module.main.mine.wallet.MyWalletActivity;
import com.syrelio.driver.module.vo.MineVO;
import com.syrelio.driver.module.web.ShareActivity;
import com.syrelio.driver.module.web.WebActivity;
import com.syrelio.driver.widget.CircleImageView;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements MineContract.View {

    @BindView(R.id.iv_driver_avatar)
    CircleImageView mIvDriverAvatar;//头像
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;//司机姓名
    @BindView(R.id.tv_licence_plate)
    TextView mTvLicencePlate;//车牌
    @BindView(R.id.tv_car_type)
    TextView mTvCarType;//车辆类型
    @BindView(R.id.rl_share)
    RelativeLayout mRlShare;//邀请新乘客
    @BindView(R.id.rl_passengers_evaluation)
    RelativeLayout mRlPassengersEvaluation;//乘客评价
    @BindView(R.id.rl_assess_statistical)
    RelativeLayout mRlAssessStatistical;//评价统计
    @BindView(R.id.rl_my_wallet)
    RelativeLayout mRlMyWallet;//我的钱包
    @BindView(R.id.rl_message_center)
    RelativeLayout mRlMessageCenter;//消息中心
    @BindView(R.id.rl_setting)
    RelativeLayout mRlSetting;//设置
    @BindView(R.id.rl_helper_center)
    RelativeLayout mRlHelperCenter;//帮助中心
    @BindView(R.id.tv_evaluation)
    TextView mTvEvaluation;//评价标签
    @BindView(R.id.tv_share)
    TextView mTvShare;
    @BindView(R.id.tv_message_unread_count)
    TextView mTvUnreadCount;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Inject
    MinePresenter presenter;

    @Override
    public void showInvite(GovernEntity.InviteBean inviteBean) {
        // When the invite is closed the share row is hidden entirely, so its tap case in onClick
        // can't be reached.
        mRlShare.setVisibility(inviteBean.isIsOpen() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(GovernEntity.MessageBean messageBean) {
        int count = messageBean.getUnreadCount();
        // Zero hides the badge, and counts above 99 are capped in the text: 150 shows "99+" while
        // 42 shows "42".
        if (count == 0) {
            mTvUnreadCount.setVisibility(View.GONE);
            return;
        }
        mTvUnreadCount.setVisibility(View.VISIBLE);
        if (count > 99) {
            mTvUnreadCount.setText("99+");
        } else {
            mTvUnreadCount.setText(count + "");
        }

    }

    @Override
    public void showInvitation(InvitationEntity entity) {
        // Saved so that the share URL built later in onClick carries the same flag that the label
        // reflects.
        shareOpen = entity.isResult();
        mTvShare.setText(entity.isResult() ? "邀请新乘客" : "分享给朋友");
    }

    @Override
    public void showMine(MineVO vo) {
        // The avatar is loaded only for a non-empty URL, so an empty one keeps whatever image the
        // view already shows.
        if (!TextUtils.isEmpty(vo.driverAvatar))
            GlideUtils.getInstance().with(this).load(vo.driverAvatar).into(mIvDriverAvatar);
        mTvDriverName.setText(vo.driverName);
        if (!TextUtils.isEmpty(vo.licencePlate)) {
            mTvLicencePlate.setVisibility(View.VISIBLE);
            mTvLicencePlate.setText(vo.licencePlate);
        } else {
            // Without a plate the view is hidden and cleared, including its background, so no
            // empty colored badge remains.
            mTvLicencePlate.setVisibility(View.GONE);
            mTvLicencePlate.setBackgroundColor(getResources().getColor(R.color.transparent));
            mTvLicencePlate.setText("");
        }

        // The car line depends on the app's business type. Carpool shows color·brand, special and
        // express put the level name in front, and taxi shows only the short name. Any missing
        // part becomes an empty string: no color and brand X gives "·X". If none of the types
        // match, the text is left unchanged.
        if (AppConfig.isCarpool()) {
            mTvCarType.setText((TextUtils.isEmpty(vo.carColor) ? "" : vo.carColor) + "·" + (!TextUtils.isEmpty(vo.brandName) ? vo.brandName : ""));
        } else if (AppConfig.isSpecial() || AppConfig.isExpress()) {
            mTvCarType.setText((TextUtils.isEmpty(vo.carLevelName) ? "" : vo.carLevelName) + " " + (TextUtils.isEmpty(vo.carColor) ? "" : vo.carColor) + "·" + (!TextUtils.isEmpty(vo.brandName) ? vo.brandName : ""));
        } else if (AppConfig.isTaxi()) {
            mTvCarType.setText(TextUtils.isEmpty(vo.shortName) ? "" : vo.shortName);
        }
        // Kept for the complaint page URL built in onClick.
        mobile = vo.mobile;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens in onAttach so that presenter is set before onResume uses it;
        // MineModule receives this fragment as the contract view.
        DaggerMineComponent.builder()
                .appComponent(getAppComponent())
                .mineModule(new MineModule(this))
                .build()
                .inject(this);
        sp = getAppComponent().getSP();
    }

    /**
     * Taken from the app component in onAttach; the web links read the login token from it.
     */
    private SP sp;
    private boolean shareOpen;
    private String mobile;

    /**
     * Each case builds its destination from current state. Complaint, report and contact open
     * WebActivity with the token read from sp, share opens ShareActivity with the shareOpen flag,
     * and the other rows start their own activities.
     */
    @OnClick({R.id.rl_complaint, R.id.rl_assess_statistical, R.id.rl_report, R.id.rl_my_wallet, R.id.rl_contact, R.id.rl_message_center, R.id.rl_passengers_evaluation, R.id.rl_setting, R.id.rl_helper_center, R.id.rl_share})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_complaint:
                // Only the complaint URL appends the mobile number. The complaint and report URLs
                // use AppConfig.APP_ID, while contact and share use the appkey string resource.
                String url = AppConfig.H5_HOST + "/driverComplaintList?appid=" + AppConfig.APP_ID + "&token=" + RetrofitRequestTool.getToken(sp) + "&mobile=" + mobile;
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_report:
                String url1 = AppConfig.H5_HOST + "/report?appid=" + AppConfig.APP_ID + "&token=" + RetrofitRequestTool.getToken(sp);
                intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", url1);
                getActivity().startActivity(intent);
                break;
            case R.id.rl_contact:
                String url2 = AppConfig.H5_HOST + "/safeList?appid=" + getString(R.string.yueyue_appkey) + "&token=" + RetrofitRequestTool.getToken(sp);

                intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", url2);
                getContext().startActivity(intent);
                break;
            case R.id.rl_share:
                String url3 = AppConfig.SHARE_HOST + "/yue/share_driver?appid=" + getString(R.string.yueyue_appkey) + "&token=" + RetrofitRequestTool.getToken(sp) + "&isopen=" + shareOpen;
                ShareActivity.start(getContext(), url3);
                break;
            case R.id.rl_passengers_evaluation:
                EvaluationActivity.start(getContext());
                break;
            case R.id.rl_message_center:
                MessageActivity.start(getContext());
                break;
            case R.id.rl_my_wallet:
                MyWalletActivity.start(getContext());
                break;
            case R.id.rl_assess_statistical:
                AssessmentStatisticalActivity.start(getContext());
                break;
            case R.id.rl_helper_center:
                HelpCenterActivity.start(getContext());
                break;
            case R.id.rl_setting:
                SettingActivity.start(getContext());
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored in the inherited rootView field; ButterKnife binds the annotated views against
        // it, so they stay null until this runs.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsgEvent(MsgEvent event) {
        // Only these two event types reload the data and all others are ignored; delivery is on
        // the main thread.
        switch (event.type) {
            case 5000:
            case 6001:
                presenter.loadData();
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so events posted while the fragment is paused
        // are not delivered and cause no reload.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-registers and calls both refresh and loadData, so returning from any
        // screen opened in onClick updates the page.
        EventBus.getDefault().register(this);
        presenter.refresh();
        presenter.loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads again when the fragment becomes visible, as happens when pages are switched
        // without a resume. This can run before onAttach, while presenter is still null; onResume
        // loads in that case.
        if (isVisibleToUser && presenter != null) {
            presenter.loadData();
        }
    }
}
