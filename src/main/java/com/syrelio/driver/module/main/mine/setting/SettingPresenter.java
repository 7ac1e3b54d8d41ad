/*
 * Handles the settings screen's logic: logout sends the driver's last position together with a
 * logout request, and getAbout reads the configured page path. The view, the user and config
 * repositories and the map manager all come through the injected constructor. The logout
 * subscription is added to the inherited subscriptions. Progress shows when the request is
 * subscribed and hides after it ends; success sends the view to login, and failure reports a
 * network error.
 */
package com.syrelio.driver.module.main.mine.setting;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.cynemex.utils.RxUtil;
import com.syrelio.driver.R;
import com.syrelio.driver.common.BasePresenter;
import com.syrelio.driver.data.amap.AMapManager;
import com.syrelio.driver.data.config.ConfigRepository;
import com.syrelio.driver.data.user.UserRepository;
import com.syrelio.driver.socket.message.UploadLocationMessage;
import com.syrelio.driver.socket.message.base.MessageType;

import javax.inject.Inject;

/**
 * Settings screen: logs the driver out and hands out the "about us" page path.
 */
public class SettingPresenter extends BasePresenter implements SettingContract.Presenter {

    /**
     * The settings fragment, used for its context, the progress indicator and navigation.
     */
    private final SettingContract.View view;
    private final UserRepository userRepository;
    private final AMapManager aMapManager;
    private final ConfigRepository configRepository;

    @Inject
    public SettingPresenter(SettingContract.View view, UserRepository userRepository,
                            AMapManager aMapManager, ConfigRepository configRepository) {
        this.view = view;
        this.userRepository = userRepository;
        this.aMapManager = aMapManager;
        this.configRepository = configRepository;
    }

    @Override
    public void logout() {
        // The logout carries the last known position as an off-line location report, built like
        // the one PwdModifyPresenter sends; without any fix yet the position is sent as 0,0.
        AMapLocation location = aMapManager.getLastLocation();
        double lat = location == null ? 0 : location.getLatitude();
        double lng = location == null ? 0 : location.getLongitude();
        UploadLocationMessage msg = new UploadLocationMessage();
        msg.setAppid(view.getContext().getString(R.string.yueyue_appkey));
        msg.setBizStatus(3);
        // Without a fix, the area code comes from the map manager instead of from the location
        // object.
        msg.setAreaCode(location == null ? aMapManager.getAdCode() : location.getAdCode());
        msg.setLat(lat);
        msg.setLng(lng);
        msg.setPositionType("SJXB");
        msg.setDistance(0.0);
        msg.setCarLevelType(userRepository.getCarLevelType());
        msg.setClientUuid(userRepository.getLocalDriverUuid());
        msg.setDriverUuid(userRepository.getLocalDriverUuid());
        // The current time in milliseconds, as decimal text, is used as the location id, so two
        // reports made in the same millisecond would share one.
        msg.setLocationUuid(String.valueOf(System.currentTimeMillis()));
        msg.setType(MessageType.UPLOAD_LOCATION);
        // Longitude and latitude are passed as separate arguments, longitude first, and also
        // appear again inside the JSON text of msg.
        subscriptions.add(userRepository.reqLogout(lng, lat, JSON.toJSONString(msg))
                .compose(RxUtil.applySchedulers())
                .doOnSubscribe(() -> view.showProgress(true))
                .doAfterTerminate(view::hideProgress)
                .subscribe(result -> view.navigateToLogin(),
                        throwable -> showNetworkError(throwable, R.string.network_error, view, userRepository)));
    }

    @Override
    public String getAbout() {
        // Passed through unchanged; it may be null or empty, which the fragment checks before
        // using it.
        return configRepository.getAbout();
    }
}
