/*
 * Shows the driver's carpool queue controls and redraws an on-queue button, an off-queue button
 * and a loading ring as presenter callbacks arrive. onAttach injects the presenter before
 * onCreateView registers it on the event bus. onResume starts the presenter and either refreshes
 * the queue at once or first starts the socket service. onPause stops the presenter and, if the
 * app went to the background while on queue, speaks a warning and posts a notification. Four flags
 * kept here (on queue, socket, location, map) are combined in refreshButtons().
 */
package com.syrelio.driver.module.main.home.queue;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynemex.view.dialog.CustomizeDialog;
import com.cynemex.view.loadingview.RingLoading;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BaseFragment;
import com.syrelio.driver.module.main.MainActivity;
import com.syrelio.driver.module.main.home.queuedetail.CarpoolQueueDetailActivity;
import com.syrelio.driver.module.order.popup.OrderPopupActivity;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketService;
import com.syrelio.driver.util.ScreenUtil;
import com.syrelio.driver.util.SpeechUtil;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class CarpoolQueueFragment extends BaseFragment implements CarpoolQueueContract.View {

    @Inject
    CarpoolQueuePresenter presenter;

    @BindView(R.id.tv_queue)
    TextView mTvQueue;
    @BindView(R.id.tv_off_queue)
    TextView mTvOffQueue;
    @BindView(R.id.tv_on_queue)
    TextView mTvOnQueue;
    @BindView(R.id.ring_loading)
    RingLoading mRingLoading;

    /**
     * False until showOnQueue(); refreshButtons() does nothing while it is false.
     */
    private boolean onQueue;
    /**
     * The three readiness flags start true, so the on-queue state shows as listening until a
     * setter reports a problem, and the setters that compare values skip a first call that only
     * repeats true.
     */
    private boolean socketConnected = true;
    private boolean mapReady = true;
    private boolean locationAvailable = true;

    public static CarpoolQueueFragment newInstance() {
        return new CarpoolQueueFragment();
    }

    /**
     * Redraws only while on queue. The button reads as listening when socket, location and map are
     * all ready, and as connecting otherwise; for example, onQueue true with socketConnected false
     * gives the connecting text and colors. The ring and the off-queue button are shown in both
     * cases, while the off-queue look is set by showOffQueue() instead.
     */
    private void refreshButtons() {
        if (onQueue) {
            if (socketConnected && locationAvailable && mapReady) {
                mTvOnQueue.setEnabled(false);
                mTvOnQueue.setText(R.string.carpool_duty_listening);
                mTvOnQueue.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_on_duty_text));
                mTvOnQueue.setBackground(getContext().getResources().getDrawable(R.drawable.sel_home_center_false));
                mRingLoading.setColors(getContext().getResources().getColor(R.color.main_duty_ring), getContext().getResources().getColor(R.color.aid_minor_dark));
            } else {
                mTvOnQueue.setEnabled(false);
                mTvOnQueue.setText(R.string.duty_connecting);
                mTvOnQueue.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_connecting_duty_text));
                mTvOnQueue.setBackground(getContext().getResources().getDrawable(R.drawable.sel_home_center));
                mRingLoading.setColors(getContext().getResources().getColor(R.color.aid_minor), getContext().getResources().getColor(R.color.aid_minor_dark));
            }
            mRingLoading.setVisibility(View.VISIBLE);
            mTvOffQueue.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOrderPopup(String toJson, boolean b) {
        // Opens the order popup activity with the same two arguments the presenter passed in.
        OrderPopupActivity.start(getContext(), toJson, b);
    }

    @Override
    public void showMessageDialog(String content) {
        // The confirm button only dismisses the dialog; no result goes back to the presenter.
        new CustomizeDialog(getContext())
                .create()
                .setTitle(getString(R.string.carpool_queue_dialog_title))
                .setContent(content)
                .setConfirmButton(getString(R.string.carpool_queue_dialog_btn), CustomizeDialog::dismiss)
                .show();
    }

    @Override
    public void setSocketConnected(boolean socketOk) {
        // Unlike the location and map setters, this one has no equality check, so every call
        // redraws the buttons.
        socketConnected = socketOk;
        refreshButtons();
    }

    @Override
    public void setLocationAvailable(boolean locationAvailable) {
        // Returns early when the value is unchanged, which skips a redraw.
        if (locationAvailable == this.locationAvailable) {
            return;
        }
        this.locationAvailable = locationAvailable;
        refreshButtons();
    }

    @Override
    public void showOnQueue() {
        onQueue = true;
        refreshButtons();
    }

    @Override
    public void setMapReady(boolean mapReady) {
        if (mapReady == this.mapReady) {
            return;
        }
        this.mapReady = mapReady;
        refreshButtons();
    }

    @Override
    public void showOffQueue() {
        // Resets the text, color and enabled state directly rather than through refreshButtons(),
        // which ignores the off-queue case. The background and ring colors set earlier are left as
        // they were.
        onQueue = false;
        mTvOnQueue.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_on_duty_text));
        mTvOnQueue.setText(R.string.carpool_duty_on);
        mTvOnQueue.setEnabled(true);
        mTvOffQueue.setVisibility(View.GONE);
        mRingLoading.setVisibility(View.GONE);
    }

    @Override
    public void showConnecting() {
        // Matches the not-ready branch of refreshButtons() but leaves onQueue and the off-queue
        // button unchanged.
        mTvOnQueue.setEnabled(false);
        mTvOnQueue.setText(R.string.duty_connecting);
        mTvOnQueue.setTextColor(getContext().getResources().getColor(R.color.main_bg_duty_tab_connecting_duty_text));
        mTvOnQueue.setBackground(getContext().getResources().getDrawable(R.drawable.sel_home_center));
        mRingLoading.setColors(getContext().getResources().getColor(R.color.aid_minor), getContext().getResources().getColor(R.color.aid_minor_dark));
        mRingLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Injection happens here because onAttach runs before onCreateView, which already calls
        // the presenter. The module hands this fragment to the graph as the contract view.
        DaggerCarpoolQueueComponent.builder()
                .appComponent(getAppComponent())
                .module(new CarpoolQueueModule(this))
                .build()
                .inject(this);
    }

    @OnClick({R.id.tv_queue, R.id.tv_off_queue, R.id.tv_on_queue})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_queue:
                CarpoolQueueDetailActivity.start(getContext());
                break;
            case R.id.tv_on_queue:
                presenter.goOnQueue();
                break;
            case R.id.tv_off_queue:
                presenter.goOffQueue();
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_carpool_queue, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with unregisterEventBus() in onDestroyView, so the presenter is registered only
        // while this view exists.
        presenter.registerEventBus();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Mirrors onCreateView by unregistering, then destroys the presenter and stops any warning
        // that onPause may still be speaking.
        presenter.unregisterEventBus();
        presenter.destroy();

        SpeechUtil.stopSpeaking(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onStop();

        // Warns only when the whole app, not just this fragment, has gone to the background while
        // the driver is on queue. The Chinese message says that staying in the background over
        // five minutes may cause missed orders and asks the driver to return to the app.
        if (ScreenUtil.isAppInBackground(getActivity()) && onQueue) {
            SpeechUtil.speak(getActivity(), "您现在是出车中，进入后台超过5分钟可能会导致接不到单，请及时回到应用");
            Intent pendingIntent = new Intent(getActivity(), MainActivity.class);
            // With request code 0 and FLAG_UPDATE_CURRENT, every pause reuses the same pending
            // intent to MainActivity.
            PendingIntent contentItent = PendingIntent.getActivity(getActivity(), 0, pendingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification build = new Notification.Builder(getActivity())
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle("您现在是出车中，进入后台超过5分钟可能会导致接不到单，请及时回到应用")
                    .setContentText("进入应用")
                    .setAutoCancel(true)
                    .setContentIntent(contentItent)
                    .build();
            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id means repeated pauses replace the one notification instead of stacking
            // new ones, and setAutoCancel removes it once tapped.
            notificationManager.notify(10001, build);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onStart();
        // Silences any background warning still being spoken now that the screen is in front
        // again.
        SpeechUtil.stopSpeaking(getActivity());
        // Must stay equal to SocketService's fully qualified class name for the running check to
        // recognise the service.
        String serviceName = "com.syrelio.driver.socket.SocketService";
        if (ScreenUtil.isServiceRunning(getContext(), serviceName)) {
            presenter.refreshQueue();
        } else {
            // When the service isn't running, the queue refresh waits until the service reports
            // ready, and a SocketEvent is then posted on the default bus for its subscribers.
            SocketService.startServiceWithListener(getActivity(), new SocketService.ServiceReadyListener() {

                @Override
                public void onReady() {
                    presenter.refreshQueue();
                    EventBus.getDefault().post(new SocketEvent(1));
                }
            });
        }
    }
}
