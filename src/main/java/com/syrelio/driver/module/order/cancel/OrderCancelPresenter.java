/*
 * Loads two things when started: the cancel description for the order and the list of cancel
 * reasons, handing each to the view as it arrives. cancelOrder joins the chosen reason and the
 * remark into one text, attaches a JSON location report built from the last map fix, and sends the
 * cancel. On success it posts socket events and then tells the view. All requests are collected in
 * the base class's subscriptions, and the cancelling flag is the only state shared between a
 * running request and the next tap.
 */
package com.syrelio.driver.module.order.cancel;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.cynemex.utils.RxUtil;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.socket.SocketEvent;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * Cancels one order: shows what cancelling it costs (order/cancelDescription), offers the reasons
 * the server keeps (tag/cancelMsg) and sends the cancel with the driver's position.
 */
public class OrderCancelPresenter extends BasePresenter implements OrderCancelContract.Presenter {

    private final OrderCancelContract.View view;
    private final UserRepository userRepository;
    private final OrderRepository orderRepository;
    private final AMapManager aMapManager;

    /**
     * Stays null until setOrderUuid is called; every request and the location report use it as it
     * is.
     */
    private String orderUuid;
    /**
     * Set while a cancel request is out, so a second tap does not send it twice.
     */
    private boolean cancelling;

    @Inject
    public OrderCancelPresenter(OrderCancelContract.View view, UserRepository userRepository,
                                OrderRepository orderRepository, AMapManager aMapManager) {
        this.view = view;
        this.userRepository = userRepository;
        this.orderRepository = orderRepository;
        this.aMapManager = aMapManager;
    }

    /**
     * The cancel carries the driver's last fix like the other order steps ("SJQX", business status
     * 3: the trip is over). Without a fix nothing is sent along.
     */
    private String buildLocationMessage() {
        AMapLocation loc = aMapManager.getLastLocation();
        if (loc == null) {
            return null;
        }
        UploadLocationMessage message = new UploadLocationMessage();
        // Needs a live view, since the app key is read through its Context.
        message.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        message.setBizStatus(3);
        message.setDriverType(AppConfig.getDriverType());
        message.setOrderUuid(orderUuid);
        message.setAreaCode(loc.getAdCode());
        message.setLat(loc.getLatitude());
        message.setLng(loc.getLongitude());
        message.setPositionType("SJQX");
        // Distance is always sent as 0 in this report.
        message.setDistance(0d);
        message.setAngle(loc.getBearing());
        message.setSpeed(loc.getSpeed());
        message.setElevation(loc.getAltitude());
        message.setAccuracy(loc.getAccuracy());
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        // The current time in milliseconds, as decimal text, serves as the report's id, so two
        // reports within the same millisecond would share one.
        message.setLocationUuid(System.currentTimeMillis() + "");
        message.setType(MessageType.UPLOAD_LOCATION);
        // The cancel request carries this serialised string, or null when there is no fix.
        return JSON.toJSONString(message);
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void start() {
        // Both loads are started one after the other without waiting, so their results can arrive
        // in either order.
        super.start();
        loadCancelDescription();
        loadCancelReasons();
    }

    @Override
    public void loadCancelDescription() {
        // The description only informs; when it cannot be had the driver can still cancel, so a
        // failure is logged and not shown.
        subscriptions.add(orderRepository.cancelDescription(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showCancelDescription, KLog::e));
    }

    @Override
    public void loadCancelReasons() {
        // Unlike the description, this load shows progress while it runs and reports failures
        // through handleError.
        subscriptions.add(userRepository.reqCancelMsg()
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(view::showCancelReasons,
                        e -> handleError(e, R.string.network_error, view, userRepository)));
    }

    @Override
    public void cancelOrder(String reason, String remark) {
        // A tap while a cancel is in flight is ignored without any message.
        if (cancelling) return;
        // The chosen reason and the driver's own words travel together in the one cancelMsg text.
        String cancelMsg;
        // For example, reason "A" with remark "B" gives "A，B" (full-width comma), an empty remark
        // gives "A", and an empty reason gives "B".
        if (TextUtils.isEmpty(remark)) {
            cancelMsg = reason;
        } else if (TextUtils.isEmpty(reason)) {
            cancelMsg = remark;
        } else {
            cancelMsg = reason + "，" + remark;
        }
        // When both parts are empty, cancelMsg is empty or null, so nothing is sent and the driver
        // is asked to pick a reason.
        if (TextUtils.isEmpty(cancelMsg)) {
            view.showMessage(R.string.order_cancel_choose_reason);
            return;
        }
        // Set just before subscribing and cleared in doAfterTerminate, so it falls back after both
        // success and failure.
        cancelling = true;
        subscriptions.add(orderRepository.reqCancelOrder(orderUuid, cancelMsg, buildLocationMessage())
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(() -> {
                    cancelling = false;
                    view.hideProgress();
                })
                .subscribe(s -> {
                    // The socket stops reporting for this order and goes back to plain listening.
                    EventBus.getDefault().post(new SocketEvent(106, 3));
                    EventBus.getDefault().post(new SocketEvent(103));
                    // The view hears of the cancel only after both socket events have been posted.
                    view.onOrderCancelled(orderUuid);
                }, e -> handleError(e, R.string.network_error, view, userRepository)));
    }
}
