/*
 * Drives the popup that offers an order to the driver. loadOrder fetches the order from the
 * carpool or the regular repository, depending on the app mode, then shows and speaks it and
 * starts a one-second countdown on a Handler. The countdown is a small state machine: state 0 is a
 * short preview, state 1 is the grab window, and states 2 and 3 are the failure and invalid-order
 * displays, which close the page. grabOrder and ignoreOrder send the driver's choice to
 * OrderRepository and announce it over EventBus. onOrderEvent, which receives events only after
 * subscribe registers the presenter, loads a pushed replacement order or invalidates the shown
 * one.
 */
package com.syrelio.driver.module.order.popup;

import android.os.Handler;
import android.text.TextUtils;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.cynemex.network.RequestError;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.carpool.CarpoolRepository;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.CarpoolOrderVO;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.SocketPushContent;
import com.syrelio.driver.util.SpeechUtil;

import java.text.DecimalFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;

public class OrderPopupPresenter extends BasePresenter implements OrderPopupContract.Presenter {
    private static final int INITIAL_COUNTDOWN = 3;     // 初始化显示时间

    private static final int GRAB_COUNTDOWN = 15;       // 抢单倒计时

    private final CarpoolRepository carpoolRepository;
    private OrderRepository orderRepository;
    private UserRepository userRepository;

    private OrderPopupContract.View mView;
    private String orderUuid;

    /**
     * Also read by the countdown: if the grab window reaches zero while a grab request is in
     * flight, the page stays open instead of closing.
     */
    private boolean mGrabbing;                          // 抢单中

    /**
     * Seconds left in the current state: starts at 3 in the preview and in the failure and invalid
     * displays, and at 15 in the grab window.
     */
    private int countdown = INITIAL_COUNTDOWN;
    private boolean speechPending;
    private Handler handler = new Handler();
    /**
     * 0 preview, 1 grab window, 2 grab failed, 3 order invalid; sent to the view with every tick
     * together with countdown.
     */
    private int state;

    @Inject
    public OrderPopupPresenter(OrderPopupContract.View view, OrderRepository
            orderRepository, UserRepository userRepository,
                               CarpoolRepository carpoolRepository) {
        mView = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.carpoolRepository = carpoolRepository;
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void setOrderUuid(String uuid) {
        this.orderUuid = uuid;
    }

    @Override
    public void subscribe() {
        super.subscribe();
        // Registration lets onOrderEvent receive pushes; unsubscribe removes it again.
        EventBus.getDefault().register(this);

        // Clears any grab flag left from before, which would otherwise make grabOrder return at
        // once.
        mGrabbing = false;
        // An empty ignore list becomes an error. The filter passes the list only on a match; a
        // missing id returns null, which fails as an error. The view is told on completion only,
        // so the ignore button is hidden just for an order that was already ignored.
        orderRepository.ignoreList()
                .switchIfEmpty(Observable.error(new Throwable("no element")))
                .filter(list -> {
                    // 订单在忽略列表中时为true，否则为null
                    for (String s : list) {
                        if (s.equals(orderUuid)) return true;
                    }
                    return null;
                })
                .compose(RxUtil.<List<String>>applySchedulers())
                .subscribe(KLog::e, KLog::e, () -> mView.hideIgnoreButton());
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        EventBus.getDefault().unregister(this);
    }

    // 抢单倒计时
    private Runnable countdownTask = new Runnable() {
        @Override
        public void run() {
            // Removing first keeps only one tick chain: if the task was posted again while a tick
            // was still pending, this run drops the duplicate.
            handler.removeCallbacks(countdownTask);
            countdown--;
            // Example: after loadOrder posts the first tick the preview shows 2, then 1, then at 0
            // it switches to state 1 with 15, and the grab window counts 15 down to 0, about 18
            // seconds in all before the page closes when no grab is in flight.
            if (countdown <= 0) {
                switch (state) {
                    case 0:
                        countdown = GRAB_COUNTDOWN;
                        state = 1;
                        break;
                    case 1:
                        countdown = 0;
                        // While a grab is in flight the countdown is held at 0 and ticks continue
                        // until the grab result arrives.
                        if (!mGrabbing) {
                            mView.updateGrabButton(countdown, state);
                            mView.closePage();
                            return;
                        }
                        break;
                    case 2:
                    case 3:
                        countdown = 0;
                        mView.updateGrabButton(countdown, state);
                        mView.closePage();
                        break;
                }
            }
            mView.updateGrabButton(countdown, state);
            handler.postDelayed(countdownTask, 1000);
        }
    };

    /**
     * Cancels the current chain before switching to state 2, so the three-second failure display
     * starts from a full count; msg2 is both spoken and shown.
     */
    private void grabFailed(String msg1, String msg2) {
        handler.removeCallbacks(countdownTask);
        SpeechUtil.speak(mView.getContext(), msg2);
        countdown = INITIAL_COUNTDOWN;
        state = 2;
        mView.showFailure(countdown, msg1, msg2);
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * Same pattern as grabFailed but with state 3; used for server answers and for pushed events
     * alike.
     */
    private void orderInvalid(String msg) {
        handler.removeCallbacks(countdownTask);
        SpeechUtil.speak(mView.getContext(), msg);
        countdown = INITIAL_COUNTDOWN;
        state = 3;
        mView.showOrderInvalid(countdown, msg);
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * 播报
     */
    private void speakReport(String speech) {
        // A null or empty report falls back to the built-in new-order phrase.
        if (TextUtils.isEmpty(speech))
            SpeechUtil.speakResource(mView.getContext(), R.string.speech_order_new);
        else
            SpeechUtil.speak(mView.getContext(), speech);
    }

    /**
     * 订单详情
     */
    @Override
    public void loadOrder() {
        // Carpool orders always get the driver's position and speak their report unchanged, with
        // no distance filled in.
        if (AppConfig.isCarpool()) {
            subscriptions.add(carpoolRepository.reqDetailOrder(orderUuid)
                    .map(CarpoolOrderVO::createFrom)
                    .compose(RxUtil.<CarpoolOrderVO>applySchedulers())
                    .subscribe(vo -> {
                        // mainStatus 5 is treated as a cancelled order: the popup goes straight to
                        // the invalid state and nothing is shown or spoken.
                        if (vo.mainStatus == 5) {
                            orderInvalid("订单已被乘客取消");
                            return;
                        }
                        LatLng pos = userRepository.getLatLng();
                        mView.showCarpoolOrder(vo, pos);
                        speakReport(vo.report);
                    }, e -> handleError(e, R.string.network_error, mView, userRepository)));
        } else
            subscriptions.add(orderRepository.reqOrderDetail(orderUuid, true)
                    .map(OrderVO::createFrom)
                    .compose(RxUtil.<OrderVO>applySchedulers())
                    .subscribe(vo -> {
                        if (vo.mainStatus == 5) {
                            // subStatus 990 only changes which message is spoken and shown.
                            orderInvalid(vo.subStatus == 990 ? "订单已由后台关闭" : "订单已被乘客取消");
                            return;
                        }

                        LatLng pos = null;
                        // The driver's position is read only for typeTime 1, 3 or 4; it is passed
                        // to the view and used below for the report distance.
                        if (vo.typeTime == 1 || vo.typeTime == 3 || vo.typeTime == 4)
                            pos = userRepository.getLatLng();
                        mView.showOrder(vo, pos);

                        // The report template is split on #: the text before and after the first #
                        // wraps the straight-line distance from the driver to the pickup. For 1500
                        // m the report is strs[0] + "1.50" + the kilometre word + strs[1]; for 800
                        // m it is "800.00" + the metre word. A template without # is spoken as is.
                        String[] strs = vo.report.split("#");
                        String report;
                        DecimalFormat df = new DecimalFormat("0.00");
                        if (strs.length > 1) {
                            double distance = AMapUtils.calculateLineDistance
                                    (pos, vo.getOriginLatLng());
                            if (distance > 1000)
                                report = strs[0] + df.format(distance / 1000) + "公里" + strs[1];
                            else
                                report = strs[0] + df.format(distance) + "米" + strs[1];
                        } else
                            report = strs[0];
                        speakReport(report);
                    }, e -> {
                        // Error 20001 is reported as the order already taken by another driver;
                        // any other error goes to the shared handler.
                        if (e instanceof RequestError && ((RequestError) e).getErrCode() == 20001)
                            orderInvalid("订单已被其他司机抢走");
                        else
                            handleError(e, R.string.network_error, mView, userRepository);
                    }));

        // The countdown starts when the request is sent, not when the order arrives, so a slow
        // response shortens the visible preview.
        handler.postDelayed(countdownTask, 1000);
    }

    /**
     * 提交抢单
     */
    @Override
    public void grabOrder() {
        // Only one grab request can be in flight. The flag is cleared when the request fails, so
        // the driver can grab again.
        if (mGrabbing) return;
        mGrabbing = true;

        subscriptions.add(orderRepository.reqGrab(orderUuid)
                .map(OrderVO::createFrom)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxUtil.<OrderVO>applySchedulers())
                .subscribe(vo -> {
                    // On success the page hands over to the ongoing-order screen and posts events
                    // for other listeners; a further event is posted only when subStatus is 210.
                    SpeechUtil.speakResource(mView.getContext(), R.string.speech_order_grab_success);
                    mView.navigateToOngoing(orderUuid);
                    EventBus.getDefault().post(new OrderEvent(5000, orderUuid));
                    EventBus.getDefault().post(new SocketEvent(108, 2, "DDPD", orderUuid));
                    if (vo.subStatus == 210)
                        EventBus.getDefault().post(new SocketEvent(108, 1, "SJCF", orderUuid));
                }, e -> {
                    mGrabbing = false;
                    if (e instanceof RequestError) {
                        RequestError error = ((RequestError) e);
                        // Codes 1001 to 1003 and 1100 show an invalid-order failure and 1004 a
                        // conflict, both speaking the server's message. Any other code, or an
                        // error that is not a RequestError, goes to the shared handler and leaves
                        // the state unchanged, so the grab window keeps running.
                        switch (error.getErrCode()) {
                            case 1001:
                            case 1002:
                            case 1003:
                            case 1100:
                                grabFailed("订单失效", error.getMessage());
                                return;
                            case 1004:
                                grabFailed("订单冲突", error.getMessage());
                                return;
                        }
                    }
                    handleError(e, R.string.network_error, mView, userRepository);
                }));
    }

    /**
     * 忽略订单
     */
    @Override
    public void ignoreOrder() {
        // Posts event 4000 for this order, then records the ignore through the repository.
        EventBus.getDefault().post(new OrderEvent(4000, orderUuid));
        orderRepository.ignoringOrder(orderUuid);
    }

    @Override
    public void stopCountdown() {
        // Only cancels pending ticks; state and countdown keep their values.
        handler.removeCallbacks(countdownTask);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent event) {
        switch (event.type) {
            case 2001:
                // Type 2001 replaces the shown order with the pushed one; speech stops first, and
                // without a payload nothing else changes.
                SpeechUtil.stopSpeaking(mView.getContext());

                if (event.obj == null) return;
                orderUuid = ((SocketPushContent) event.obj).orderUuid;
                // Resetting to state 0 with 3 seconds restarts the preview before the new order
                // loads.
                countdown = INITIAL_COUNTDOWN;
                state = 0;
                mView.resetView();
                loadOrder();
                break;
            case 1013:
            case 2002:
            case 3004:
            case 3006:
                if (event.obj == null) return;
                SocketPushContent spc = ((SocketPushContent) event.obj);
                // Pushes for other orders are ignored; a match moves the popup to the invalid
                // state with the pushed text.
                if (!orderUuid.equals(spc.data.orderUuid)) return;
                orderInvalid(spc.data.content);
                break;
        }
    }

}
