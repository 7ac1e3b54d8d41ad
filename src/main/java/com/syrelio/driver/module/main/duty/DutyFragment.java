/*
 * Duty tab screen that shows whether the driver is off duty, connecting or listening for orders,
 * and forwards the on-duty and off-duty taps to the injected presenter. The presenter pushes state
 * through setConnected, setPermitted, setAvailable, showDutyPending and showOffDutyState. The
 * first three only record a flag. refreshDutyViews redraws the buttons from those flags, and only
 * once onDuty is true. Lifecycle callbacks register and unregister presenter events, ensure the
 * socket service is running before connecting, and warn by voice and notification when the app is
 * backgrounded while on duty.
 */
package com.syrelio.driver.module.main.duty;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jakewharton.rxbinding.view.RxView;
import com.cynemex.network.RetrofitRequestTool;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.SP;
import com.cynemex.view.dialog.CustomizeDialog;
import com.cynemex.view.loadingview.RingLoading;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.duty.dagger.DaggerDutyComponent;
import com.syrelio.driver.module.main.duty.dagger.DutyModule;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.module.order.setting.OrderSettingActivity;
import com.syrelio.driver.module.web.WebActivity;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class DutyFragment extends BaseFragment implements DutyContract.View{
    @BindView(R.id.tv_setting)
    TextView mTvSetting;

    @BindView(R.id.tv_off_duty)
    TextView mTvOffDuty;

    @BindView(R.id.tv_on_duty)
    TextView mTvOnDuty;

    @BindView(R.id.ring_loading)
    RingLoading mRingLoading;
    @Inject
    DutyPresenter presenter;

    @Inject
    SP sp;

    /**
     * Connection, permission and availability flags start true, so going on duty shows "listening"
     * unless the presenter has reported a problem. They are kept across off-duty and on-duty
     * switches.
     */
    private boolean connected = true;
    private boolean permitted = true;
    private boolean available = true;
    /**
     * True after showDutyPending and false after showOffDutyState. It gates refreshDutyViews and
     * the background warning in onStop.
     */
    private boolean onDuty;

    public static DutyFragment newInstance(){
        return new DutyFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here, before onCreateView, because onCreateView calls the presenter
        // straight away.
        DaggerDutyComponent.builder().appComponent(getAppComponent())
                .dutyModule(new DutyModule(this)).build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_duty,container,false);
        ButterKnife.bind(this,rootView);
        // Paired with unregisterEvents in onDestroyView, so events arrive only while the view
        // exists.
        presenter.registerEvents();
        // throttleFirst passes the first tap and drops the others for one second. Taps at 0 s, 0.4
        // s and 1.2 s trigger goOffDuty twice, at 0 s and 1.2 s.
        RxView.clicks(mTvOffDuty).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o->presenter.goOffDuty());
        RxView.clicks(mTvOnDuty).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(o->presenter.goOnDuty());
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.unregisterEvents();
        SpeechUtil.stopSpeaking(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        SpeechUtil.stopSpeaking(getActivity());
        // The class-name string must match SocketService. If the service is already running, the
        // socket is connected at once. Otherwise the service is started and connectSocket runs
        // from its callback.
        if (ScreenUtil.isServiceRunning(getContext(), "com.syrelio.driver.socket.SocketService")) {
            presenter.connectSocket();
        } else {
            SocketService.startServiceWithListener(getActivity(), ()->{
                presenter.connectSocket();
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The warning is only given when the whole app has gone to the background while on duty.
        // Switching to another screen of the app does not trigger it.
        if (ScreenUtil.isAppInBackground(getActivity()) && onDuty) {
            String text = "您现在是出车中，进入后台超过5分钟可能会导致接不到单，请及时回到应用";
            SpeechUtil.speak(getActivity(), text);
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // FLAG_UPDATE_CURRENT with request code 0 reuses any earlier PendingIntent for
            // MainActivity rather than adding a new one.
            PendingIntent pendingIntent = PendingIntent.getActivity(getActivity(), 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            Notification notification = new Notification.Builder(getActivity())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(text)
                    .setContentText("进入应用")
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent)
                    .build();
            NotificationManager notificationManager = (NotificationManager) getActivity()
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // A fixed notification id makes each new warning replace the previous one instead of
            // stacking.
            notificationManager.notify(10001, notification);
        }
    }

    @OnClick({R.id.tv_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_setting:
                String text = "设置模式";
                SpeechUtil.speak(getContext(), text);
                OrderSettingActivity.start(getContext());
                break;
        }
    }


    @Override
    public void showOrderPopup(String orderUuid, boolean isTransfer) {
        OrderPopupActivity.start(getContext(),orderUuid,isTransfer);
    }

    @Override
    public void showBannedDialog(String reason) {
        // Both a null and an empty reason fall back to the default banned message.
        if (TextUtils.isEmpty(reason)) {
            reason = "您的账号已被封";
        }
        new CustomizeDialog(getContext())
                .create()
                .setTitle("账号被封")
                .setContent(reason)
                .setConfirmButton("我知道了", (dialog)->{
                    dialog.dismiss();
                })
                .setCancelButton("联系客服", (dialog)->{
                    dialog.dismiss();
                    PhoneUtils.callPhone(getContext(), R.string.contact_phone);
                })
                .show();
    }

    @Override
    public void setConnected(boolean connected) {
        // Unlike setAvailable and setPermitted, this redraws even when the value is unchanged.
        this.connected = connected;
        refreshDutyViews();
    }

    @Override
    public void showWitnessDialog(String content) {
        new CustomizeDialog(getContext())
                .create()
                .setContent(content)
                .setCancelButton("取消", (d)->d.dismiss())
                .setConfirmButton("上传", (dialog)->{
                    dialog.dismiss();
                    // The web page receives the app key and the stored token as query parameters.
                    // The same URL pattern is used for the appeal page.
                    String url = AppConfig.webHost + "/uploadWitness?appid=" + AppConfig.appKey
                            + "&token=" + RetrofitRequestTool.getToken(sp);
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                })
                .show();
    }

    @Override
    public void setAvailable(boolean available) {
        // An unchanged value returns early and skips the redraw.
        if (available == this.available) {
            return;
        }
        this.available = available;
        refreshDutyViews();
    }

    @Override
    public void showDutyPending() {
        // The flag is set before the redraw because refreshDutyViews does nothing while onDuty is
        // false.
        onDuty = true;
        refreshDutyViews();
    }

    @Override
    public void setPermitted(boolean permitted) {
        if (permitted == this.permitted) {
            return;
        }
        this.permitted = permitted;
        refreshDutyViews();
    }

    @Override
    public void showOffDutyState() {
        // This sets the off-duty look directly instead of going through refreshDutyViews. It
        // re-enables the on-duty button and hides the ring and the off-duty button. The button
        // background and ring colours are left as they were.
        onDuty = false;
        mTvOnDuty.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_on_duty_text));
        mTvOnDuty.setText(R.string.duty_on);
        mTvOnDuty.setEnabled(true);
        mRingLoading.setVisibility(View.GONE);
        mTvOffDuty.setVisibility(View.GONE);
    }

    @Override
    public void showAppealDialog() {
        new CustomizeDialog(getContext())
                .create()
                .setContent(getResources().getString(R.string.appeal))
                .setCancelButton("取消",(v)->v.dismiss())
                .setConfirmButton("申诉",(v)->{
                    v.dismiss();
                    String url = AppConfig.webHost + "/appeal?appid=" + AppConfig.appKey
                            + "&token=" + RetrofitRequestTool.getToken(sp);
                    Intent intent = new Intent(getActivity(), WebActivity.class);
                    intent.putExtra("url", url);
                    getActivity().startActivity(intent);
                }).show();
    }

    @Override
    public void showReconnecting() {
        // Same look as the connecting branch of refreshDutyViews. It is applied whether or not
        // onDuty is set, and it leaves the off-duty button's visibility unchanged.
        mTvOnDuty.setEnabled(false);
        mTvOnDuty.setText(R.string.duty_connecting);
        mTvOnDuty.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_connecting_duty_text));
        mTvOnDuty.setBackground(getContext().getResources().getDrawable(R.drawable.sel_home_center));
        mRingLoading.setColors(getContext().getResources().getColor(R.color.aid_minor), getContext().getResources().getColor(R.color.aid_minor_dark));
        mRingLoading.setVisibility(View.VISIBLE);
    }

    /**
     * The on-duty button is disabled in both branches, so while on duty only the off-duty button
     * responds. Example: onDuty true, connected true, permitted false gives the connecting look.
     * Once setPermitted(true) arrives, the listening look is shown.
     */
    private void refreshDutyViews() {
        if (!onDuty) {
            // 尚未出车
            return;
        }
        // All three flags must hold for the listening state. Any single false value shows the
        // connecting state instead.
        if (connected && permitted && available) {
            // 正在听单
            mTvOnDuty.setEnabled(false);
            mTvOnDuty.setText(R.string.duty_listening);
            mTvOnDuty.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_on_duty_text));
            mTvOnDuty.setBackground(getContext().getResources().getDrawable(R.drawable.sel_home_center_false));
            mRingLoading.setColors(getContext().getResources().getColor(R.color.main_duty_ring), getContext().getResources().getColor(R.color.aid_minor_dark));
            mRingLoading.setVisibility(View.VISIBLE);
        } else {
            // 连接中
            mTvOnDuty.setEnabled(false);
            mTvOnDuty.setText(R.string.duty_connecting);
            mTvOnDuty.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_connecting_duty_text));
            mTvOnDuty.setBackground(getContext().getResources().getDrawable(R.drawable.sel_home_center));
            mRingLoading.setColors(getContext().getResources().getColor(R.color.aid_minor), getContext().getResources().getColor(R.color.aid_minor_dark));
            mRingLoading.setVisibility(View.VISIBLE);
        }
        // The off-duty button is shown in both branches, so the driver can always leave duty while
        // on it.
        mTvOffDuty.setVisibility(View.VISIBLE);
    }
}
