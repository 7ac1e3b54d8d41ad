/*
 * Drives the price-check screen. subscribe fetches the order's fare through OrderRepository and
 * passes it to the view. confirmFare sends the extra fees together with a location report built
 * from AMapManager's last fix. setOrderUuid must run before subscribe or confirmFare, since both
 * requests carry the uuid. The view is cast to Activity for strings, calls and speech, so it must
 * be an Activity. Rx subscriptions go into the base class's subscriptions collection.
 */
package com.syrelio.driver.module.order.price;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.cynemex.utils.PhoneUtils;
import com.cynemex.utils.RxUtil;
import com.cynemex.utils.SP;
import com.socks.library.KLog;
import com.syrelio.driver.R;
import com.syrelio.driver.common.AppConfig;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.entity.privateNumberEntity;
import com.syrelio.driver.data.order.OrderRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.module.vo.PassengerVO;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;
import com.syrelio.driver.util.SpeechUtil;

import javax.inject.Inject;

public class PriceCheckPresenter extends BasePresenter implements PriceCheckContract.Presenter {
    private final PriceCheckContract.View view;
    private final OrderRepository orderRepository;
    private final UserRepository userRepository;
    private final ConfigRepository configRepository;
    private final AMapManager aMapManager;
    /**
     * Field-injected after the constructor returns, so it is still null inside the constructor.
     */
    @Inject
    SP sp;

    private String orderUuid;

    @Inject
    public PriceCheckPresenter(PriceCheckContract.View view,
                               OrderRepository orderRepository,
                               UserRepository userRepository,
                               ConfigRepository configRepository,
                               AMapManager aMapManager) {
        this.view = view;
        this.orderRepository = orderRepository;
        this.userRepository = userRepository;
        this.configRepository = configRepository;
        this.aMapManager = aMapManager;
    }

    /**
     * Builds the JSON body for a location upload. The caller supplies the status, point and
     * position type. Heading, speed, altitude, accuracy and area code come from the last fix,
     * which must be non-null. Distance is fixed at 0.0. Client and driver uuid are both the local
     * driver uuid. The location uuid is the current time in milliseconds as a string.
     */
    private String buildUploadLocationJson(int bizStatus, LatLng currentLoc, String positionType) {
        AMapLocation lastLocation = aMapManager.getLastLocation();
        UploadLocationMessage message = new UploadLocationMessage();
        message.setAppid(((Activity) view).getString(R.string.yueyue_appkey));
        message.setBizStatus(bizStatus);
        message.setDriverType(AppConfig.getDriverType());
        message.setOrderUuid(this.orderUuid);
        message.setAreaCode(lastLocation.getAdCode());
        message.setLat(currentLoc.latitude);
        message.setLng(currentLoc.longitude);
        message.setPositionType(positionType);
        message.setDistance(0.0);
        message.setAngle(lastLocation.getBearing());
        message.setSpeed(lastLocation.getSpeed());
        message.setElevation(lastLocation.getAltitude());
        message.setAccuracy(lastLocation.getAccuracy());
        message.setCarLevelType(userRepository.getCarLevelType());
        message.setClientUuid(userRepository.getLocalDriverUuid());
        message.setDriverUuid(userRepository.getLocalDriverUuid());
        message.setLocationUuid("" + System.currentTimeMillis());
        message.setType(MessageType.UPLOAD_LOCATION);

        return JSON.toJSONString(message);
    }

    private void callPrivateNumber(privateNumberEntity entity) {
        PhoneUtils.call(((Activity) view), entity.getPrivacyMobile());
    }

    private void callContactPhone(Throwable throwable) {
        PhoneUtils.call((Activity) view, ((Activity) view).getString(R.string.contact_phone));
        KLog.e(throwable);
    }

    @Override
    public String getOrderUuid() {
        return orderUuid;

    }

    @Override
    public void callPassenger(PassengerVO passengerEntity) {
        PhoneUtils.call((Activity) view, passengerEntity.mobile);
    }

    @Override
    public void confirmFare(Integer highSpeed, Integer parking, Integer other) {
        // Reads the last fix twice for latitude and longitude, and again inside
        // buildUploadLocationJson; every read must return a location.
        String json = buildUploadLocationJson(3,
                new LatLng(aMapManager.getLastLocation().getLatitude(), aMapManager.getLastLocation().getLongitude()),
                "SJQR");
        // doOnNext speaks a fixed message for each emitted result before onConfirmSuccess runs, so
        // speech starts ahead of the view callback.
        subscriptions.add(orderRepository.confirmFare(orderUuid, highSpeed, parking, other, json)
                .compose(RxUtil.applySchedulers())
                .doOnNext(cost -> {
                    SpeechUtil.speak((Activity) view, "确认费用，已发送给乘客。乘客再见，欢迎再次乘坐！");
                })
                .subscribe(cost -> {
                    view.onConfirmSuccess();
                }, throwable -> {
                    // The view is told of the failure first, then the shared handleError runs with
                    // R.string.network_error.
                    view.onConfirmError();
                    handleError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    @Override
    public void setOrderUuid(String orderUuid) {
        this.orderUuid = orderUuid;
    }

    @Override
    public void subscribe() {
        // The base subscribe runs first. Each subscribe call then issues a fresh fare request.
        super.subscribe();

        loadOrderFare();
    }

    @Override
    public void loadOrderFare() {
        // Each emitted cost goes straight to view.showCost.
        subscriptions.add(orderRepository.orderFare(orderUuid)
                .compose(RxUtil.applySchedulers())
                .subscribe(view::showCost, throwable -> {
                    handleError(throwable, R.string.network_error, view, userRepository);
                }));
    }

    @Override
    public String getPriceRules() {
        return configRepository.getPriceRules();
    }

    @Override
    public boolean isPrivateNumberFirst() {
        // Defaults to true, so it reads true until clearPrivateNumberFirst has stored false.
        return sp.getBoolean("IS_PRIVATE_NUMBER_FIRST", true);
    }

    @Override
    public void clearPrivateNumberFirst() {
        sp.put("IS_PRIVATE_NUMBER_FIRST", Boolean.valueOf(false));
    }
}
