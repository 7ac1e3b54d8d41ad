/*
 * Loads an order's detail, exposes its fare and cost breakdown, checks whether cash payment is
 * allowed, and submits a cash confirmation with the driver's last known position. Results reach
 * the screen through the view callbacks: showPrice after a detail load, showPaymentSwitch or
 * showCashUnavailable after the config check, and onPaymentSuccess after a cash submission. The
 * order id must be set before any request. Between registerEventBus and unregisterEventBus it
 * listens for order events and turns two event types into page closes.
 */
package com.syrelio.driver.module.order.price;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.OrderCostEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.event.OrderEvent;
import com.syrelio.driver.module.vo.OrderVO;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PriceSelectPresenter extends BasePresenter implements PriceSelectContract.Presenter {

    private final PriceSelectContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final AMapManager mapManager;
    private final ConfigRepository configRepository;
    private String orderUuid;
    /**
     * Last loaded order detail; null until a load succeeds, and replaced by each later load.
     */
    private OrderVO orderVo;

    @Inject
    public PriceSelectPresenter(PriceSelectContract.View view,
                                OrderRepository orderRepository,
                                UserRepository userRepository,
                                AMapManager aMapManager,
                                ConfigRepository configRepository) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.mapManager = aMapManager;
        this.configRepository = configRepository;
    }

    /**
     * Builds the JSON location payload sent with the cash confirmation. It needs a last known
     * location, so it is called only when there is one.
     */
    private String buildLocationMessage(int status, LatLng latLng, String positionType) {
        AMapLocation aMapLocation = mapManager.getLastLocation();
        UploadLocationMessage message = new UploadLocationMessage();
        // The view is cast to Activity to read a string resource, so a view of any other type
        // throws ClassCastException here.
        message.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
        message.setBizStatus(status);
        message.setDriverType(AppConfig.getDriverType());
        message.setOrderUuid(orderUuid);
        // Area code, bearing, speed, altitude and accuracy come from the map manager's last
        // location, while latitude and longitude come from the point passed in.
        message.setAreaCode(aMapLocation.getAdCode());
        message.setLat(latLng.latitude);
        message.setLng(latLng.longitude);
        message.setPositionType(positionType);
        message.setDistance(0.0);
        message.setAngle(aMapLocation.getBearing());
        message.setSpeed(aMapLocation.getSpeed());
        message.setElevation(aMapLocation.getAltitude());
        message.setAccuracy(aMapLocation.getAccuracy());
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        // The same local driver id fills both the client and the driver field.
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        // The location id is the current time in milliseconds, written as a decimal string.
        message.setLocationUuid(System.currentTimeMillis() + "");
        message.setType(MessageType.UPLOAD_LOCATION);
        return JSON.toJSONString(message);
    }


    @Override
    public String getOrderUuid() {
        return orderUuid;
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void loadOrderDetail(boolean checkWithServer) {
        // Each successful load caches the mapped detail and pushes its total fare to the view;
        // failures go to the shared network error handler.
        orderRepository.reqOrderDetail(orderUuid, checkWithServer)
                .map(OrderVO::createFrom)
                .compose(RxUtil.applySchedulers())

                .subscribe(vo -> {
                    orderVo = vo;
                    view.showPrice(orderVo.totalFare);
                }, throwable -> handleError(throwable, R.string.network_error, this.view, userRepository));
    }

    @Override
    public void submitCashReceived() {
        AMapLocation lastLocation = mapManager.getLastLocation();
        // Status 3 with position type "SJZF" marks this upload as the cash payment point; without
        // a last location the confirmation is sent without it.
        String msg = lastLocation == null ? null : buildLocationMessage(3, new LatLng(lastLocation.getLatitude(),
                lastLocation.getLongitude()), "SJZF");
        // The request is tracked in subscriptions. Progress shows when it is subscribed and hides
        // after it completes or fails, and only success reaches onPaymentSuccess.
        this.subscriptions.add(orderRepository.receiveCash(orderUuid, msg)
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(result -> view.onPaymentSuccess(),
                        throwable -> handleError(throwable, R.string.network_error,
                                view, userRepository)));
    }

    @Override
    public OrderCostEntity getOrderCost() {
        // Before any detail has loaded this returns a default-constructed entity, so callers never
        // get null.
        if (orderVo == null)
            return new OrderCostEntity();
        return new OrderCostEntity(orderVo.orderCostItemBean, orderVo.totalFare, orderVo.typeTripNew);
    }

    @Override
    public void checkCashPayment() {
        // Config is fetched on the io scheduler and delivered on the main thread, where both view
        // callbacks touch the UI.
        configRepository.getConfigV2(false, AppConfig.getDriverType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // fail when no config is delivered
                .switchIfEmpty(Observable.error(new Throwable("no config")))
                .subscribe(view::showPaymentSwitch, throwable -> view.showCashUnavailable());
    }

    public void registerEventBus() {
        // Registration lets onOrderEvent receive events and must be balanced by
        // unregisterEventBus, which the activity calls in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void unregisterEventBus() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOrderEvent(OrderEvent orderEvent) {
        // Type 3004 closes the page directly and 2003 goes through onOrderChanged; all other types
        // are ignored.
        switch (orderEvent.type) {
            case 3004:
                view.closePage();
                break;
            case 2003:
                view.onOrderChanged();
                break;
        }
    }
}
